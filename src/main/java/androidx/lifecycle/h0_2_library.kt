// Library-only part of h0_2.kt, moved here verbatim and kept out of the build (pom.xml left.out,
// README "Left out of the build"): bundled AdMob/ExoPlayer, Tink, Google measurement, Gson,
// WorkManager, Guava-style collection and Kotlin reflection internals and a GPUImage styleable
// under obfuscated names, which no app code calls and which cannot compile against the real
// libraries.
package androidx.lifecycle

import com.google.android.gms.internal.ads.aa0
import com.google.android.gms.internal.ads.al0
import com.google.android.gms.internal.ads.ap1
import com.google.android.gms.internal.ads.ct0
import com.google.android.gms.internal.ads.d02
import com.google.android.gms.internal.ads.dr
import com.google.android.gms.internal.ads.gh0
import com.google.android.gms.internal.ads.h70
import com.google.android.gms.internal.ads.i12
import com.google.android.gms.internal.ads.il
import com.google.android.gms.internal.ads.kj1
import com.google.android.gms.internal.ads.lh1
import com.google.android.gms.internal.ads.ll2
import com.google.android.gms.internal.ads.ls1
import com.google.android.gms.internal.ads.m52
import com.google.android.gms.internal.ads.ml2
import com.google.android.gms.internal.ads.ms1
import com.google.android.gms.internal.ads.n12
import com.google.android.gms.internal.ads.oi0
import com.google.android.gms.internal.ads.pn0
import com.google.android.gms.internal.ads.q0_2
import com.google.android.gms.internal.ads.q40
import com.google.android.gms.internal.ads.s82
import com.google.android.gms.internal.ads.t52
import com.google.android.gms.internal.ads.t5_2
import com.google.android.gms.internal.ads.u0_2
import com.google.android.gms.internal.ads.u4_2
import com.google.android.gms.internal.ads.u72
import com.google.android.gms.internal.ads.ub0
import com.google.android.gms.internal.ads.uy1
import com.google.android.gms.internal.ads.v0_2
import com.google.android.gms.internal.ads.vy1
import com.google.android.gms.internal.ads.wy1
import com.google.android.gms.internal.ads.x02
import com.google.android.gms.internal.ads.x5_2
import com.google.android.gms.internal.ads.yk2
import com.google.android.gms.internal.ads.yo1
import com.google.android.gms.internal.ads.yr1
import com.google.android.gms.internal.measurement.ca_2
import com.alrotix.zalvinix.photoeditor.R
import q6.q1
import q6.s1_2

/**
 * One object answers ten interfaces. Each override below serves one of them, and the companion
 * holds shared instances and static helpers.
 */
class h0_2 : q40, v0_2, al0, pn0, d02, ll2, com.bumptech.glide.manager.o_2,
    ob.b_2, q1, y9.m_2 {

    /**
     * Ranks a yk2 by its name a: 1 when the name starts with OMX.google, such as OMX.google.x, and
     * 0 for any other name. An argument of any other type fails the cast.
     */
    override fun a_7(o: Any?): Int {
        val service: yk2 = o as yk2
        // Touches ml2 so its static state is initialised.
        val pattern: Pattern = ml2.a_5
        var priority: Int = 0

        if (service.a.startsWith("OMX.google")) {
            priority = 1
        }

        return priority
    }

    override fun b_5() {
    }

    /**
     * uri and map are ignored; every call returns a fresh array of three new instances, in the
     * order x5_2, u4_2, t5_2.
     */
    override fun e(uri: Uri, map: Map<String, List<String>>): Array<q0_2> {
        // Touches u0_2 and h70 so their static state is initialised.
        u0_2.a
        h70.D
        return arrayOf<q0_2>(x5_2(), u4_2(), t5_2())
    }

    /**
     * Returns a new y9.l_2 on every call, so no two callers share one.
     */
    override fun f(): Any {
        return y9.l_2<Any, Any>()
    }

    /**
     * The checks run in order and stop at the first failure. A wrong type URL raises
     * IllegalArgumentException. A prefix other than RAW, or a version other than 0, raises
     * GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    override fun k(n: n12): d6.a_2 {
        // Touches wy1 so its static state is initialised.
        val registration: x02 = wy1.a
        val serialization = n as i12
        if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
            throw IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey")
        }
        val raw = t52.RAW
        val outputPrefix = serialization.e
        if (outputPrefix != raw) {
            throw GeneralSecurityException("KmsAeadKey are only accepted with RAW, got " + outputPrefix.toString())
        }
        try {
            // An s82 thrown while parsing serialization.c is caught below and rethrown as a
            // GeneralSecurityException, with the s82 as its cause.
            val format = m52.A(serialization.c, u72.c)
            if (format.x() != 0) {
                throw GeneralSecurityException("KmsAeadKey are only accepted with version 0, got " + format.toString())
            }
            val keyUri = format.B().B()
            vy1(keyUri)
            return uy1()
        } catch (e: s82) {
            throw GeneralSecurityException("Parsing KmsAeadKey failed: ", e)
        }
    }

    /**
     * Empty: enabled, context and params are ignored.
     */
    override fun q(enabled: Boolean, context: Context, params: oi0) {
    }

    /**
     * o must be a g5.o_2; otherwise the cast throws.
     */
    override fun a_6(o: Any?) {
        (o as g5.o_2).Z2()
    }

    override fun b_6(): Any? {
        // Touches s1_2 so its static state is initialised.
        val defaults = s1_2.a_5
        return ca_2.b.b().m()
    }

    companion object {
        @JvmField
        val lockFactory: aa0 = aa0(1)

        @JvmField
        val mediaExtractorFactory: ub0 = ub0(1)

        @JvmField
        val bufferPool: gh0 = gh0(0)

        @JvmField
        val threadFactory: il = il(5)

        @JvmField
        val schedulerHolder: ct0 = ct0()

        @JvmField
        val handlerPool: gh0 = gh0(2)

        @JvmField
        val sizeCache: aa0 = aa0(4)

        @JvmField
        val stringCache: lh1 = lh1(1)

        @JvmField
        val taskRunner: dr = dr(5)

        /**
         * Two ids. When passed to obtainStyledAttributes they are read back by position, so their
         * order matters.
         */
        @JvmField
        val styleableAttrs = intArrayOf(
            R.attr.gpuimage_show_loading,
            R.attr.gpuimage_surface_type
        )

        /**
         * The inverse of toWorkState, and both must keep the same numbers, 0 for ENQUEUED up to 5
         * for CANCELLED. So FAILED becomes 3, and 3 becomes FAILED again. A state outside these
         * six throws he.c_2.
         */
        @JvmStatic
        fun workStateToInt(state: f2.k_2): Int {
            return when (state) {
                f2.k_2.ENQUEUED -> 0
                f2.k_2.RUNNING -> 1
                f2.k_2.SUCCEEDED -> 2
                f2.k_2.FAILED -> 3
                f2.k_2.BLOCKED -> 4
                f2.k_2.CANCELLED -> 5
                else -> throw he.c_2()
            }
        }

        /**
         * Returns true only after both write and flush succeed; an IOException from opening,
         * writing or flushing gives false.
         */
        @JvmStatic
        fun writeBytes(target: File, data: ByteArray): Boolean {
            var stream: FileOutputStream? = null
            try {
                stream = FileOutputStream(target)
                stream.write(data)
                stream.flush()
                return true
            } catch (e: IOException) {
                return false
            } finally {
                // Runs on every path, even after return true; stream is still null here when the
                // FileOutputStream constructor threw.
                b6.h_2.a(stream)
            }
        }

        @JvmStatic
        fun logOmidError(message: String?, e: Exception?) {
            // The flag is only unboxed; the error is always logged.
            kj1.a!!
            // Every message goes to the error log under the tag OMIDLIB, with e's stack trace when
            // e is not null.
            Log.e("OMIDLIB", message, e)
        }

        /**
         * Reads an int count and then, for each entry, a UTF string and a boolean. Empty input
         * returns an empty set without opening any stream.
         */
        @JvmStatic
        fun deserializeUris(fileContentsBytes: ByteArray): LinkedHashSet<f2.b_2.a_2> {
            val triggers: LinkedHashSet<f2.b_2.a_2> = LinkedHashSet()
            if (fileContentsBytes.size == 0) return triggers

            val byteIS: ByteArrayInputStream = ByteArrayInputStream(fileContentsBytes)
            byteIS.use {
                try {
                    // A missing stream header or any read failure is an IOException, caught below,
                    // and the entries read up to then are returned. A count of 0 or less reads
                    // nothing.
                    ObjectInputStream(byteIS).use { objIn ->
                        val size: Int = objIn.readInt()
                        for (i in 0 until size) {
                            val uri: Uri = Uri.parse(objIn.readUTF())
                            val isTriggeredForDescendants: Boolean = objIn.readBoolean()
                            // LinkedHashSet keeps the read order and holds only one copy of
                            // entries that are equal.
                            triggers.add(f2.b_2.a_2(isTriggeredForDescendants, uri))
                        }
                    }
                } catch (exception: IOException) {
                    exception.printStackTrace()
                }
            }
            return triggers
        }

        /**
         * Returns true when set lost at least one element.
         */
        @JvmStatic
        fun removeAllFrom(set: MutableSet<Any?>, collection: Collection<*>): Boolean {
            var collection: Collection<*> = collection
            // A yr1 is replaced by what its b() returns before either loop runs.
            if (collection is yr1) {
                collection = collection.b()
            }
            var changed = false
            // Walks the smaller set when the other side is a larger set.
            if (collection is Set<*> && collection.size > set.size) {
                // For example, a set of 3 against a Set of 10 costs 3 contains calls instead of 10
                // removes; equal sizes take the loop below.
                val iterator = set.iterator()
                while (iterator.hasNext()) {
                    if (collection.contains(iterator.next())) {
                        iterator.remove()
                        changed = true
                    }
                }
                return changed
            }
            for (o in collection) {
                // or does not short-circuit, so every element is removed even after changed is
                // true.
                changed = set.remove(o) or changed
            }
            return changed
        }

        /**
         * Any int outside 0 to 5, such as 6, throws an IllegalArgumentException that names the
         * value.
         */
        @JvmStatic
        fun toWorkState(value: Int): f2.k_2 {
            return when (value) {
                0 -> f2.k_2.ENQUEUED
                1 -> f2.k_2.RUNNING
                2 -> f2.k_2.SUCCEEDED
                3 -> f2.k_2.FAILED
                4 -> f2.k_2.BLOCKED
                5 -> f2.k_2.CANCELLED
                else -> throw IllegalArgumentException("Could not convert $value to State")
            }
        }

        @JvmStatic
        fun wrapSet(set: Set<*>, policy: yo1): ls1<*> {
            // SortedSet is tested first, so a sorted input comes back as an ms1 and only an
            // unsorted one as an ls1. A null set, or a null b on an already wrapped set, throws
            // from requireNonNull.
            return when (set) {
                is SortedSet<*> -> {
                    if (set is ls1<*>) {
                        // Already filtered: combine both predicates over the unfiltered set.
                        val previous: yo1 = Objects.requireNonNull(set.b)
                        val chain = ap1(Arrays.asList(previous, policy))
                        ms1(set.a as SortedSet<*>, chain)
                    } else {
                        ms1(Objects.requireNonNull(set), policy)
                    }
                }
                is ls1<*> -> {
                    // An unsorted ls1 is combined the same way, so repeated wraps leave one layer
                    // over set.a, with the policies in the order they were applied.
                    val previous: yo1 = Objects.requireNonNull(set.b)
                    val chain = ap1(Arrays.asList(previous, policy))
                    ls1(set.a as Set<*>, chain)
                }
                else -> {
                    ls1(Objects.requireNonNull(set), policy)
                }
            }
        }

        /**
         * type must be an se.c_2, or the cast throws. Classes that are not primitive come back as
         * they are. Primitives map to their boxed class by name, for example int to Integer, and
         * void maps to Void.
         */
        @JvmStatic
        fun javaWrapperClass(type: we.b_2<*>): Class<*> {
            val clazz: Class<*> = (type as se.c_2).a()
            return if (!clazz.isPrimitive) {
                clazz
            } else when (clazz.name) {
                "boolean" -> java.lang.Boolean::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "double" -> java.lang.Double::class.java
                "float" -> java.lang.Float::class.java
                "int" -> java.lang.Integer::class.java
                "long" -> java.lang.Long::class.java
                "short" -> java.lang.Short::class.java
                "void" -> Void::class.java
                else -> clazz
            }
        }

    }
}
