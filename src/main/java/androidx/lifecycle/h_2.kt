/*
 * Holds a shared flag that starts false, and an activity-created callback that hands each newly
 * created activity to x_2.b_2.b.
 */
package androidx.lifecycle

import android.app.Activity
import android.os.Bundle

import java.util.concurrent.atomic.AtomicBoolean

class h_2 {

    class a_2 : c_2() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Touches x_2 so its static state is initialised.
            x_2.b
            x_2.b_2.b(activity)
        }
    }

    companion object {
        @JvmField
        val a: AtomicBoolean = AtomicBoolean(false)
    }
}
