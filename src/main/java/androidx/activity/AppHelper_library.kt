// Library-only part of AppHelper.kt, moved here verbatim and kept out of the build (pom.xml
// left.out, README "Left out of the build"): bundled Kotlin coroutine intrinsics,
// kotlinx.coroutines, Okio, androidx.core PermissionChecker, AdMob debug logging, Google
// measurement and Glide transcoder internals and the styleables of IndicatorSeekBar,
// NumberProgressBar and SimpleCropView under obfuscated names, which no app code calls and which
// cannot compile against the real libraries.
package androidx.activity

import cf.u_2
import com.google.android.gms.internal.ads.a40
import com.google.android.gms.internal.ads.b40
import com.google.android.gms.internal.ads.om
import com.google.android.gms.internal.measurement.ca_2
import h5.r0_2
import n3.w_2
import q6.q1
import q6.s1_2
import qf.y_2
import ze.h0_2
import ze.t_2

/**
 * Holds the static helpers in its companion. Its own two overrides are b_6, which returns a number
 * read from ca_2, and l, which hands its first argument back.
 */
class AppHelper() : q1 , z3.c_2{

    companion object{
        /**
         * When this array is passed to obtainStyledAttributes, each value comes back at the
         * position its id has here, so inserting or reordering ids shifts those indexes.
         */
        @JvmField
        val seekBarAttrs = intArrayOf(
            R.attr.isb_clear_default_padding,
            R.attr.isb_indicator_color,
            R.attr.isb_indicator_content_layout,
            R.attr.isb_indicator_text_color,
            R.attr.isb_indicator_text_size,
            R.attr.isb_indicator_top_content_layout,
            R.attr.isb_max,
            R.attr.isb_min,
            R.attr.isb_only_thumb_draggable,
            R.attr.isb_progress,
            R.attr.isb_progress_value_float,
            R.attr.isb_r2l,
            R.attr.isb_seek_smoothly,
            R.attr.isb_show_indicator,
            R.attr.isb_show_thumb_text,
            R.attr.isb_show_tick_marks_type,
            R.attr.isb_show_tick_texts,
            R.attr.isb_thumb_adjust_auto,
            R.attr.isb_thumb_color,
            R.attr.isb_thumb_drawable,
            R.attr.isb_thumb_size,
            R.attr.isb_thumb_text_color,
            R.attr.isb_tick_marks_color,
            R.attr.isb_tick_marks_drawable,
            R.attr.isb_tick_marks_ends_hide,
            R.attr.isb_tick_marks_size,
            R.attr.isb_tick_marks_swept_hide,
            R.attr.isb_tick_texts_array,
            R.attr.isb_tick_texts_color,
            R.attr.isb_tick_texts_size,
            R.attr.isb_tick_texts_typeface,
            R.attr.isb_ticks_count,
            R.attr.isb_track_background_color,
            R.attr.isb_track_background_size,
            R.attr.isb_track_progress_color,
            R.attr.isb_track_progress_size,
            R.attr.isb_track_rounded_corners,
            R.attr.isb_user_seekable
        )
        /**
         * The position rule of seekBarAttrs holds here too: ten ids, each read back by its index
         * in this array.
         */
        @JvmField
        val progressBarAttrs = intArrayOf(
            R.attr.progress_current,
            R.attr.progress_max,
            R.attr.progress_reached_bar_height,
            R.attr.progress_reached_color,
            R.attr.progress_text_color,
            R.attr.progress_text_offset,
            R.attr.progress_text_size,
            R.attr.progress_text_visibility,
            R.attr.progress_unreached_bar_height,
            R.attr.progress_unreached_color
        )
        /**
         * The same position rule applies to these nineteen ids.
         */
        @JvmField
        val cropViewAttrs = intArrayOf(
            R.attr.scv_animation_duration,
            R.attr.scv_animation_enabled,
            R.attr.scv_background_color,
            R.attr.scv_crop_enabled,
            R.attr.scv_crop_mode,
            R.attr.scv_frame_color,
            R.attr.scv_frame_stroke_weight,
            R.attr.scv_guide_color,
            R.attr.scv_guide_show_mode,
            R.attr.scv_guide_stroke_weight,
            R.attr.scv_handle_color,
            R.attr.scv_handle_shadow_enabled,
            R.attr.scv_handle_show_mode,
            R.attr.scv_handle_size,
            R.attr.scv_img_src,
            R.attr.scv_initial_frame_scale,
            R.attr.scv_min_frame_size,
            R.attr.scv_overlay_color,
            R.attr.scv_touch_padding
        )
        /**
         * Builds a new k0.f around source on every call; this function does not check for a null
         * source.
         */
        @JvmStatic
        fun wrap(source: ze.f?): k0.f<Any?> {
            return k0.f(source)
        }
        // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied
        @JvmStatic
        fun checkPermissionOp(context: Context, permission: String): Int {
            // The checks run in a fixed order. The permission itself comes first and returns -1
            // when denied. Then, when no opString exists, the result is 0. Last, the app op mode
            // turns any value but 0 into -2.
            val myPid = Process.myPid()
            val myUid = Process.myUid()
            var packageName: String? = context.packageName
            // -1 matches PackageManager.PERMISSION_DENIED, so a denied permission returns before
            // any app op is read.
            if (context.checkPermission(permission, myPid, myUid) == -1) {
                return -1
            }
            // A permission without an opString has nothing more to check, and it counts as
            // granted.
            val opString: String = c0.g_2.d(permission) ?: return 0
            // When the context has no package name, the first package for this uid is used; a uid
            // with no packages counts as denied.
            if (packageName == null) {
                val packagesForUid: Array<String?>? =
                    context.packageManager.getPackagesForUid(myUid)
                if (packagesForUid == null || packagesForUid.size <= 0) {
                    return -1
                }
                packageName = packagesForUid[0]
            }
            val myUid2: Int = Process.myUid()
            val packageName2: String = context.packageName
            var mode: Int
            // The general path runs when the uid read again differs or when n0.b_2.a returns false
            // for the two package names. Otherwise, API 29 and up go through c0.h_2, and older
            // versions make the same call as the general path.
            if (myUid2 != myUid || !n0.b_2.a(packageName2, packageName)) {
                mode = c0.g_2.c(c0.g_2.a(context, AppOpsManager::class.java), opString, packageName)
            } else if (Build.VERSION.SDK_INT >= 29) {
                val appOpsManager: AppOpsManager = c0.h_2.c(context)
                // The op is first checked for the calling uid. Only when that gives 0 is it
                // checked again for this process's uid and the package from c0.h_2.b, so both
                // checks must pass.
                mode = c0.h_2.a(appOpsManager, opString, Binder.getCallingUid(), packageName)
                if (mode == 0) {
                    mode = c0.h_2.a(
                        appOpsManager,
                        opString,
                        myUid,
                        c0.h_2.b(context)
                    )
                }
            } else {
                mode = c0.g_2.c(c0.g_2.a(context, AppOpsManager::class.java), opString, packageName)
            }
            // Only mode 0 counts as allowed; any other value, for example 1, becomes -2.
            return if (mode != 0) {
                -2
            } else {
                0
            }
        }
        /**
         * A block that is an ne.a_2 builds the result itself through b. Otherwise, me.b_2 is used
         * when the completion's context is the very object le.g_2.a, checked by identity and not
         * equals. For any other context, me.c_2 is used, and it also takes the context.
         */
        @JvmStatic
        fun createCoroutine(receiver: Any?, completion: le.d_2<Any?>, block: re.p<Any?, Any?, Any?>): le.d_2<*> {
            return if (block is ne.a_2) {
                block.b(receiver, completion)
            } else {
                val context: le.f = completion.context
                if (context === le.g_2.a)  me.b_2(
                    receiver,
                    completion,
                    block
                ) else  me.c_2(
                    completion,
                    context,
                    block,
                    receiver
                )
            }
        }
        /**
         * Computes the result once and caches it. Anything but an ne.c_2 is returned as is, and a
         * cached c is returned on later calls. The first call stores what k gives, or the
         * continuation itself when the lookup on b yields null.
         */
        @JvmStatic
        fun intercept(continuation: le.d_2<*>): le.d_2<*> {
            if (continuation !is ne.c_2) return continuation

            var result = continuation.c

            if (result != null) return result

            // b must be non-null here; otherwise the !! throws a NullPointerException.
            result = continuation.b!!.a(le.e_2.a_2.a)
                ?.k(continuation) ?: continuation

            continuation.c = result
            return result
        }
        /**
         * When e finds an exception in the state, d6.a_2.w turns it into the result; otherwise f
         * supplies the value, which is then resumed on the continuation.
         */
        @JvmStatic
        fun h0_2<*>.resumeDispatched(continuation: le.d_2<Any?>, useMode: Boolean) {
            val state = h()
            val exception = e(state)
            val result =
                if (exception != null) d6.a_2.w(
                    exception
                ) else f(state)

            if (useMode) { // resume inside the continuation's thread context
                val dispatcher = continuation as cf.f<Any?>
                val delegate = dispatcher.e

                val context = delegate.context
                // oldValue from u_2.b goes back to u_2.a in the finally block, so it is restored
                // even when the resume throws. t_2.a is asked for an updateState only when
                // oldValue is not u_2.a_5.
                val oldValue = u_2.b(context, dispatcher.g)
                val updateState = if (oldValue != u_2.a_5) t_2.a(
                    delegate, context
                ) else null

                try {
                    dispatcher.e.d(result)
                } finally {
                    if (updateState != null) {
                        updateState.P()
                    }
                    u_2.a(context, oldValue)
                }
            } else { // resume directly
                continuation.d(result)
            }
        }

        /**
         * Searches f for segment + 1 over the range [0, e.size). A hit gives its index. A miss
         * comes back as -(insertion point) - 1 and is turned back into the insertion point, so -3
         * becomes 2.
         */
        @JvmStatic
        fun y_2.binarySearchSegment(segment: Int) = (f.binarySearch(segment + 1, 0, e.size)
            .let { if (it >= 0) it else it.inv() })

        @JvmStatic
        fun updateAdDebugLogging(context: Context) {
            // reading the field makes sure a40 is initialized
            val lock = a40.b
            // Nothing happens unless om.a.d() yields true. Then the device's
            // development_settings_enabled flag is read, and any failure to read it is logged and
            // ends the call.
            val isDebuggableBuild: Boolean = om.a.d() as Boolean

            if (isDebuggableBuild) {
                val isEnabled: Boolean
                try {
                    isEnabled =
                        Settings.Global.getInt(context.contentResolver, "development_settings_enabled", 0) != 0

                } catch (exception: Exception) {
                    b40.h("Fail to determine debug setting.", exception)
                    return
                }

                if (isEnabled) {
                    // a40.c is read under the a40.b lock. The updater is built and handed to
                    // a.a_2.A only when the flag is false, so a flag already set causes no second
                    // update.
                    val wasEnabled = synchronized(a40.b) {
                        a40.c
                    }

                    if (!wasEnabled) {
                        val updater: f8.a_2 = r0_2(context).b()

                        b40.f("Updating ad debug logging enablement.")
                        a.a_2.A(updater,"AdDebugLogUpdater.updateEnablement")
                    }
                }
            }
        }
    }

    override fun b_6(): Any {
        // reading the field makes sure s1_2 is initialized
        val list = s1_2.a_5
        return ca_2.b.b().P().toInt()
    }

    /**
     * Returns w unchanged; h is not used.
     */
    override fun l(w: w_2, h: l3.h_2): w_2 {
        return w;
    }

}
