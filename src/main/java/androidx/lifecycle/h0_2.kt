/*
 * Collects helpers used across the app: a sticker-icon handler whose onActionUp removes the
 * current sticker or, for the last one, notifies the listener; two-pointer gesture math; directory
 * creation and recursive deletion; Set equality and hashing; codec strings for AVC and HEVC and
 * Opus header data; int-to-policy and network-type conversions; and a fixed palette of hex colour
 * strings. The companion's h0_2 instances carry no per-instance state, and uiModeManager is the
 * one mutable field. Calls chain only in a few places: resolveFile goes through childDirectory to
 * prepareDirectory, hashOf goes through mixHash, deleteRecursively calls itself, and s, v and u
 * delegate. No method needs another to run first.
 */
package androidx.lifecycle

import android.app.UiModeManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent

import com.alrotix.zalvinix.photoeditor.R

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Objects
import java.util.SortedSet
import java.util.regex.Pattern

/**
 * Acts on the release of a touch on a sticker icon; presses and drags over the icon do nothing.
 */
class h0_2 : sticker.StickerIconEvent {

    override fun onActionDown(stickerView: sticker.StickerView, event: MotionEvent) {
    }

    /**
     * With two or more stickers the current one is removed outright; with one or none nothing is
     * removed, and the listener, if set, gets onStickerDeleted and decides what happens to the
     * last sticker.
     */
    override fun onActionUp(stickerView: sticker.StickerView, event: MotionEvent) {
        if (stickerView.stickerCount > 1) {
            stickerView.remove(stickerView.currentSticker)
        } else {
            val listener: sticker.StickerView.Listener? = stickerView.stickerListener
            if (listener != null) {
                listener.onStickerDeleted()
            }
        }
    }

    override fun onActionMove(stickerView: sticker.StickerView, event: MotionEvent) {
    }

    companion object {
        /**
         * Mutable and null until something assigns it, so every reader must null-check it.
         */
        @JvmField
        var uiModeManager: UiModeManager? = null

        /**
         * Each of these fields holds its own h0_2 instance, and they all behave identically
         * because the class keeps no per-instance state.
         */
        @JvmField
        val sourceFilter = h0_2()

        @JvmField
        val codecFilter = h0_2()

        @JvmField
        val gestureListener = h0_2()

        @JvmField
        val pointerTracker = h0_2()

        @JvmField
        val nalStartCode = byteArrayOf(0, 0, 0, 1)

        /**
         * Indexed by generalProfileSpace in hevcCodecString; index 0 adds no letter, and an index
         * above 3 throws.
         */
        @JvmField
        val profileLetters = arrayOf("", "A", "B", "C")

        @JvmField
        val keyHolder = h0_2()

        @JvmField
        val listenerHolder = h0_2()

        @JvmField
        val styleHolder = h0_2()

        @JvmField
        val viewHolder = h0_2()

        @JvmStatic
        fun prepareDirectory(file: File, deleteIfFile: Boolean) {
            // Only with deleteIfFile is a plain file at this path removed first, since mkdirs
            // cannot create a directory where a file already sits; the booleans returned by delete
            // and mkdirs are not checked.
            if (deleteIfFile) {
                if (file.exists() && !file.isDirectory) {
                    file.delete()
                }
            }
            if (!file.exists()) file.mkdirs()
        }

        @JvmStatic
        fun setEquals(set: Set<*>, o: Any?): Boolean {
            // Follows the Set.equals contract: the same object is equal, a non-Set is not, and
            // equal size plus containsAll means equal; NullPointerException or ClassCastException
            // from containsAll on incompatible elements is read as not equal.
            if (set === o) return true
            if (o is Set<*>) {
                return try {
                    set.size == o.size && set.containsAll(o)
                } catch (e: NullPointerException) {
                    false
                } catch (e: ClassCastException) {
                    false
                }
            }
            return false
        }

        @JvmStatic
        fun pinchDistance(motionEvent: MotionEvent): Float {
            // Needs at least two pointers; this is the Euclidean distance between pointers 0 and
            // 1, so (0,0) and (3,4) give 5.
            val x: Double = (motionEvent.getX(0) - motionEvent.getX(1)).toDouble()
            val y: Double = (motionEvent.getY(0) - motionEvent.getY(1)).toDouble()
            return Math.sqrt((x * x) + (y * y)).toFloat()
        }

        @JvmStatic
        fun rotationAngle(motionEvent: MotionEvent): Float {
            // atan2 of the vector from pointer 1 to pointer 0, in degrees from -180 to 180;
            // pointer 0 at (1,1) and pointer 1 at (0,0) give 45.
            return Math.toDegrees(
                Math.atan2(
                    (motionEvent.getY(0) - motionEvent.getY(1)).toDouble(),
                    (motionEvent.getX(0) - motionEvent.getX(1)).toDouble()
                )
            ).toFloat()
        }

        // The names the callers use for colorPalette, pinchDistance and rotationAngle.
        @JvmStatic
        fun s(): ArrayList<String> = colorPalette()

        @JvmStatic
        fun v(motionEvent: MotionEvent): Float = pinchDistance(motionEvent)

        @JvmStatic
        fun u(motionEvent: MotionEvent): Float = rotationAngle(motionEvent)

        @JvmStatic
        fun rethrowFatal(e: Throwable) {
            // Only these three error kinds are rethrown; for any other throwable the method
            // returns normally, so the caller can go on to handle or ignore it.
            if (e is VirtualMachineError) throw e
            if (e is ThreadDeath) throw e
            if (e is LinkageError) throw e
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            // Adding 0.5 before truncating rounds positive results to the nearest integer: 10 dp
            // at density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
            return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
        }

        @JvmStatic
        fun hashOf(o: Any?): Int {
            // Null hashes as 0, which mixHash also maps to 0.
            return mixHash(if (o == null) 0 else o.hashCode())
        }

        @JvmStatic
        fun findMatchingValue(format: Int): Int {
            // Maps 0, 1 and 2 to 1, 2 and 3; every other input falls back to 1, the same result as
            // 0.
            when (format) {
                2 -> return 3
                1 -> return 2
                0 -> return 1
            }
            return 1
        }

        @JvmStatic
        fun fillWithNull(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
            // Clears the half-open range with toIndex excluded; indexes outside the array throw.
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }

        @JvmStatic
        fun newArray(capacity: Int): Array<Any?> {
            // A negative capacity fails here with IllegalArgumentException rather than with
            // NegativeArraySizeException from the allocation.
            require(capacity >= 0) { "capacity must be non-negative." }
            return arrayOfNulls<Any>(capacity)
        }

        @JvmStatic
        fun childDirectory(parent: File, name: String?): File? {
            // TextUtils.isEmpty treats null and an empty string alike, so both return null without
            // touching the disk.
            if (TextUtils.isEmpty(name)) {
                return null
            }
            val file = File(parent, name)
            // Passing false leaves any plain file at this path in place; the File is returned
            // whether or not the directory could be made.
            prepareDirectory(file, false)
            return file
        }

        @JvmStatic
        fun setHash(set: Set<*>): Int {
            // Sums element hashes as the Set.hashCode contract requires, with null counted as 0
            // and Int overflow wrapping; iteration order does not change the result.
            var total = 0
            val iterator: Iterator<*> = set.iterator()
            while (iterator.hasNext()) {
                val element: Any? = iterator.next()
                total = total + if (element == null) 0 else element.hashCode()
            }
            return total
        }

        @JvmStatic
        fun avcCodecString(profile: Int, compat: Int, level: Int): String {
            // Each part becomes two uppercase hex digits: profile 100, compat 0 and level 40 give
            // "avc1.640028".
            return String.format("avc1.%02X%02X%02X", profile, compat, level)
        }

        @JvmStatic
        fun colorPalette(): ArrayList<String> {
            // A new list is built on each call, so a caller may change it without affecting
            // others; it holds 102 strings in the order added.
            val colors = ArrayList<String>()

            // hàng 1: cơ bản
            colors.add("#FFFFFF")
            colors.add("#9730FF")
            colors.add("#BBBBBB")
            colors.add("#4E4E4E")
            colors.add("#212121")
            colors.add("#000000")

            colors.add("#FFD7CD")
            colors.add("#F9AB9D")
            colors.add("#EC5C60")
            colors.add("#CB3243")
            colors.add("#CD181F")
            colors.add("#FF0000")

            // warm tone
            colors.add("#FFF2CA")
            colors.add("#FDE472")
            colors.add("#F3AF59")
            colors.add("#FC7F3D")
            colors.add("#ED3F0F")

            // pastel pink / purple
            colors.add("#FFF1F1")
            colors.add("#FFE1E4")
            colors.add("#FFA4B9")
            colors.add("#FF679F")
            colors.add("#FB2C78")
            colors.add("#E7D5E7")
            colors.add("#D3A6D8")
            colors.add("#BA66AF")
            colors.add("#A53B8E")
            colors.add("#65218C")

            // blues
            colors.add("#99D2F9")
            colors.add("#81ADEA")
            colors.add("#2961A9")
            colors.add("#0E2E89")
            colors.add("#171982")
            colors.add("#A5E7F6")
            colors.add("#7CE3FF")
            colors.add("#00B0D0")
            colors.add("#058BC0")
            colors.add("#08447E")

            // greens
            colors.add("#DEEEE9")
            colors.add("#B3D0C5")
            colors.add("#4DAF9D")
            colors.add("#21887C")
            colors.add("#0F664E")
            colors.add("#D3E5A6")
            colors.add("#AACE87")
            colors.add("#A3AF38")
            colors.add("#6D822B")
            colors.add("#366131")

            // warm brown / nude
            colors.add("#E4D9C0")
            colors.add("#D6C392")
            colors.add("#A3815A")
            colors.add("#72462F")
            colors.add("#3E3129")
            colors.add("#A7A7A7")

            // dusty rose / mauve
            colors.add("#995452")
            colors.add("#E1D6D7")
            colors.add("#CCBFD4")
            colors.add("#A67C80")
            colors.add("#D4D3CF")
            colors.add("#7A7185")
            colors.add("#6E5055")
            colors.add("#666563")

            // soft lilac / lavender
            colors.add("#F0E4FB")
            colors.add("#EED0D5")
            colors.add("#E1CCD1")
            colors.add("#C3C9DF")
            colors.add("#929493")
            colors.add("#807D5C")
            colors.add("#E2E4E1")
            colors.add("#8596A4")

            // neutral gray / greenish gray
            colors.add("#ECECEC")
            colors.add("#96A48C")
            colors.add("#AFB0B2")
            colors.add("#BEC0BF")
            colors.add("#B7C5B3")
            colors.add("#A0A7BA")
            colors.add("#FFFAF7")
            colors.add("#7D8970")

            // bright colors
            colors.add("#FF7063")
            colors.add("#FF3274")
            colors.add("#3EA2D7")
            colors.add("#FFA258")
            colors.add("#F22D52")
            colors.add("#F2A0B6")
            colors.add("#7285F2")
            colors.add("#3ADB7C")
            colors.add("#F2C4CD")
            colors.add("#129AEF")
            colors.add("#0278A6")
            colors.add("#0D8C39")
            colors.add("#5639A5")
            colors.add("#A482F4")
            colors.add("#4AE3D2")
            colors.add("#00D28E")

            colors.add("#FA4848")
            colors.add("#434882")
            colors.add("#730068")
            colors.add("#729D38")
            colors.add("#C6E377")
            colors.add("#022D3C")
            colors.add("#900C3F")
            colors.add("#FF5733")
            colors.add("#FFC300")

            return colors
        }

        @JvmStatic
        fun resolveFile(parentPath: String?, name: String?, parentDir: File): File? {
            // Returns null if either string is empty; otherwise childDirectory creates the parent
            // directory as a side effect, but the named file itself is not created.
            if (TextUtils.isEmpty(parentPath)) return null
            return if (TextUtils.isEmpty(name)) null else File(
                childDirectory(parentDir, parentPath), name
            )
        }

        @JvmStatic
        fun joinTo(
            builder: StringBuilder,
            iterable: Iterable<Any>,
            separator: String
        ) {
            // The separator goes only between elements: a, b, c with ", " append "a, b, c", and an
            // empty iterable leaves the builder unchanged.
            val iterator = iterable.iterator()
            try {
                if (iterator.hasNext()) {
                    val first: Any = iterator.next()
                    builder.append(if (first is CharSequence) first else first.toString())
                    while (iterator.hasNext()) {
                        builder.append(separator as CharSequence)
                        val next: Any = iterator.next()
                        builder.append(if (next is CharSequence) next else next.toString())
                    }
                }
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }

        @JvmStatic
        fun hevcCodecString(generalProfileSpace: Int, profileCompatibilityFlags: Boolean, profileIdc: Int, compatibilityFlags: Int, constraintBytes: IntArray, levelIdc: Int): String {
            // generalProfileSpace must be 0 to 3, and constraintBytes needs at least six entries.
            // Space 0, profile 1, compatibility flags 6, flag false, level 93 and constraints
            // [0x90,0,0,0,0,0] give "hvc1.1.6.L93.90".
            var str = String.format(Locale.US, "hvc1.%s%d.%X.%c%d", *arrayOf(profileLetters.get(generalProfileSpace), profileIdc, compatibilityFlags, (if (!profileCompatibilityFlags) 'L' else 'H'), levelIdc))
            val stringBuilder = StringBuilder(str)
            // Trailing zero constraint bytes are left out.
            var length = 6
            // Walks down from index 5, so all-zero constraints leave only the base string.
            while (length > 0 && constraintBytes[length - 1] == 0) {
                length--
            }
            for (index in 0 until length) {
                stringBuilder.append(String.format(".%02X", constraintBytes[index]))
            }
            str = stringBuilder.toString()
            return str
        }

        @JvmStatic
        fun opusPacketDuration(toc: Byte, secondByte: Byte): Long {
            val value: Long
            // Masking with 255 turns the signed byte into 0..255 before its bits are split.
            val tocValue: Int = toc.toInt() and 255
            val frameCountCode: Int = tocValue and 3
            val frameCount: Int
            // The low two bits pick the frame count: 0 gives 1, 1 and 2 give 2, and 3 takes the
            // low six bits of secondByte.
            if (frameCountCode != 0) {
                if (frameCountCode != 1) {
                    if (frameCountCode != 2) {
                        frameCount = secondByte.toInt() and 63
                    } else {
                        frameCount = 2
                    }
                } else {
                    frameCount = 2
                }
            } else {
                frameCount = 1
            }
            // The top five bits form config, and its low two bits choose the per-frame value
            // within each range. For toc 0xFC (252), count code 0 gives 1 frame, config 31 is at
            // least 16 and configLow is 3, so the result is 2500 shl 3 = 20000.
            val config: Int = tocValue shr 3
            val configLow: Int = config and 3
            if (config >= 16) {
                value = (2500 shl configLow).toLong()
            } else if (config >= 12) {
                value = (10000 shl (configLow and 1)).toLong()
            } else {
                value =
                    if (configLow == 3) 60000.toLong() else (10000 shl configLow).toLong()
            }
            return value * frameCount
        }

        @JvmStatic
        fun opusHeaders(header: ByteArray): ArrayList<ByteArray> {
            // Bytes 10 and 11 are read low byte first, so header needs at least 12 bytes; 312
            // there gives 312 * 1000000000 / 48000 = 6500000.
            val preSkipSamples: Long =
                ((((header.get(11).toInt()) and 255) shl 8) or ((header.get(10).toInt()) and 255)).toLong()
            val codecDelayNs: Long = ((preSkipSamples * 1000000000L) / 48000L)
            val linkedHashSet: ArrayList<ByteArray> = ArrayList<ByteArray>(3)
            linkedHashSet.add(header)
            // Both longs are written in the device's native byte order, not in a fixed one.
            linkedHashSet.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(codecDelayNs).array())
            linkedHashSet.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array())
            return linkedHashSet
        }

        // Murmur3 mixing step.
        @JvmStatic
        fun mixHash(hash: Int): Int {
            var k: Int = hash
            k *= -862048943
            k = java.lang.Integer.rotateLeft(k, 15)
            return k * 0x1B873593
        }

        @JvmStatic
        fun deleteRecursively(fileOrDirectory: File): Boolean {
            // A missing path counts as already deleted.
            if (!fileOrDirectory.exists()) return true
            var deletedAll = true
            // listFiles returns null for a plain file or on an I/O error, and then only the path
            // itself is deleted.
            val filesInDir: Array<File>? = fileOrDirectory.listFiles()
            if (filesInDir != null) {
                for (i in filesInDir.indices) {
                    val file: File? = filesInDir.get(i)
                    // deleteRecursively runs before deletedAll is tested, so every child is
                    // attempted even after one fails, and any failure makes the result false.
                    if (file != null && deleteRecursively(file) && deletedAll) {
                        deletedAll = true
                    } else deletedAll = false
                }
            }
            // The path's own delete is tried even when children failed, though a non-empty
            // directory will not be removed.
            val _delete: Boolean = fileOrDirectory.delete() && deletedAll
            return _delete
        }

        @JvmStatic
        fun appendObjectIdentity(obj: Any?, builder: StringBuilder) {
            if (obj == null) {
                builder.append("null")
            } else {
                var className = obj.javaClass.simpleName
                // Anonymous classes have an empty simple name, so the part of the binary name
                // after the last dot is used, such as Outer$1.
                if (className.length <= 0) {
                    className = obj.javaClass.name
                    val lastDotIndex = className.lastIndexOf('.')
                    if (lastDotIndex > 0) {
                        className = className.substring(lastDotIndex + 1)
                    }
                }

                builder.append(className)
                builder.append('{')
                // No closing brace is appended after the hex identity hash.
                builder.append(Integer.toHexString(System.identityHashCode(obj)))
            }
        }

        @JvmStatic
        fun toNetworkType(value: Int): Int {
            // 0 to 4 shift up by one; 5 maps to 6 only on API 30 and above, and below that it
            // throws like any unknown value.
            return when (value) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> {
                    if (Build.VERSION.SDK_INT >= 30) 6
                    else throw IllegalArgumentException("Could not convert $value to NetworkType")
                }
                else -> throw IllegalArgumentException("Could not convert $value to NetworkType")
            }
        }

        @JvmStatic
        fun toBackoffPolicy(value: Int): Int {
            // Shifts 0 and 1 up by one; any other value throws IllegalArgumentException.
            return when (value) {
                0 -> 1
                1 -> 2
                else -> throw IllegalArgumentException("Could not convert $value to BackoffPolicy")
            }
        }

        @JvmStatic
        fun toOutOfQuotaPolicy(value: Int): Int {
            // Uses the same shift as toBackoffPolicy, and other values throw.
            return when (value) {
                0 -> 1
                1 -> 2
                else -> throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")
            }
        }

        @JvmStatic
        fun stringsEqual(a: String?, b: String?): Boolean {
            // Two nulls are equal and exactly one null is not; otherwise String equality decides.
            return a === b || if (a != null) a == b else false
        }
    }
}
