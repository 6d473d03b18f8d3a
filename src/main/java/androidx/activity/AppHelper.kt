/*
 * Collects static helpers for checking the main thread, loading a bitmap from the app's assets and
 * copying a collection into an array, along with fixed name tables and shared instances. Both
 * array copiers size their output from collection.size but let the iterator decide how many
 * elements there are. They grow or trim the array when the two counts disagree. An empty
 * collection is handled before any iteration starts.
 */
package androidx.activity

import android.app.AppOpsManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.Looper
import android.os.Process
import android.provider.Settings

import com.alrotix.zalvinix.photoeditor.R

import java.io.InputStream

class AppHelper() {

    /**
     * The Int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    constructor(@Suppress("UNUSED_PARAMETER") value: Int) : this()

    companion object{
   @JvmField
   var current: AppHelper? = null

        // Returns false on a thread with no Looper, since myLooper() is then null while the main
        // looper is not.
        @JvmStatic
        fun isMainThread(): Boolean {
            return Looper.myLooper() == Looper.getMainLooper()
        }

        @JvmField
        val defaultInstance: AppHelper = AppHelper()

        @JvmField
        val reservedEventNames = arrayOf(
            "firebase_last_notification",
            "first_open_time",
            "first_visit_time",
            "last_deep_link_referrer",
            "user_id",
            "last_advertising_id_reset",
            "first_open_after_install",
            "lifetime_user_engagement",
            "session_user_engagement",
            "non_personalized_ads",
            "ga_session_number",
            "ga_session_id",
            "last_gclid",
            "session_number",
            "session_id"
        )
        @JvmField
        val shortParamNames = arrayOf(
            "_ln",
            "_fot",
            "_fvt",
            "_ldl",
            "_id",
            "_lair",
            "_fi",
            "_lte",
            "_se",
            "_npa",
            "_sno",
            "_sid",
            "_lgclid",
            "_sno",
            "_sid"
        )
        // Zero-length, so it has no slots that could be written, and one instance is returned for
        // every empty input.
        @JvmField
        val emptyObjects: Array<Any?> = arrayOfNulls<Any>(0)
        @JvmField
        val secondaryInstance: AppHelper = AppHelper()
        // Any exception while opening or decoding yields null. BitmapFactory.decodeStream also
        // returns null when the bytes are not a decodable image.
        @JvmStatic
        fun Context.loadAssetBitmap(fileName: String): Bitmap? {
            return try {
                val inputStream: InputStream = assets.open(fileName)
                BitmapFactory.decodeStream(inputStream).also { inputStream.close() }
            } catch (exception: Exception) {
                null
            }
        }
        // Copies elements in iteration order. Even if the iterator yields more or fewer elements
        // than size reported, the result has exactly as many slots as elements read.
        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                return emptyObjects
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                return emptyObjects
            }
            var elements: Array<Any?> = arrayOfNulls(size)
            var index = 0
            while (true) {
                elements[index++] = iterator.next()
                if (index >= elements.size) {
                    if (!iterator.hasNext()) {
                        return elements
                    }
                    // Grow by half; on overflow cap at Int.MAX_VALUE - 2
                    var newSize = (index * 3 + 1) ushr 1
                    // Example: index 4 gives (12 + 1) ushr 1 = 6. If index * 3 + 1 overflows, the
                    // result is not above index, so the size is capped at 2147483645. Once index
                    // is already at that cap, an OutOfMemoryError is thrown instead.
                    if (newSize <= index) {
                        if (index >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    elements = elements.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // The iterator ran out before size was reached, so the array is trimmed to the
                    // count actually read.
                    return elements.copyOf(index)
                }
            }
        }

        // Follows the java.util.Collection.toArray(T[]) convention: when the collection fits,
        // array itself is filled and returned; otherwise a new array of the same component type is
        // created by reflection.
        @JvmStatic
        fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                // For an empty collection, slot 0 is nulled so a caller can see where the contents
                // end.
                return if (array.size > 0) array.apply { set(0, null) } else array
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                return if (array.size > 0)  array.apply { set(0, null) } else array
            }

            var elements = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            var index = 0
            while (true) {
                elements[index++] = iterator.next()
                if (index >= elements.size) {
                    if (!iterator.hasNext()) {
                        return  elements
                    }
                    // Grow by half; on overflow cap at Int.MAX_VALUE - 2
                    var newSize = (index * 3 + 1) ushr 1
                    if (newSize <= index) {
                        if (index >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    elements = elements.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // Example: with an array of 5 and three elements, slots 0 to 2 are filled,
                    // slot 3 becomes null and array is returned. An array that was newly created
                    // is trimmed instead.
                    return if (elements === array) array.apply { set(index, null) } else elements.copyOf(index)
                }
            }
        }

    }

    fun setEnabled(u: Boolean) {

    }

    fun setActive(v: Boolean) {
        throw NullPointerException()
    }
}
