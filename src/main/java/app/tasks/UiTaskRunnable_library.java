package app.tasks;

import android.util.Log;
import com.applovin.exoplayer2.g0_2;
import q9.h0_2;

// Library code left out of the build: the cases of UiTaskRunnable.run() that ran library internals
// (R8 merged them into the app's runnable); no app code constructs them.
class UiTaskRunnable_library {
    void run(Object target, Object argument) {
        switch (0) {
            case 0: {
                g0_2.i(this.target);
                // nhánh này luôn ném NullPointerException
                throw null;
            }
            case 1: {
                // nhánh này luôn ném NullPointerException
                throw null;
            }
            case 2: {
                com.applovin.impl.adview.activity.b.b_2.o((com.applovin.impl.adview.activity.b.b_2)this.target);
                return;
            }
            case 3: {
                com.applovin.impl.adview.b_2.t((com.applovin.impl.adview.b_2)this.target);
                return;
            }
            case 4: {
                com.applovin.impl.sdk.a.g_2.s((com.applovin.impl.sdk.a.g_2)this.target);
                return;
            }
            case 5: {
                com.applovin.impl.sdk.g_2.k((com.applovin.impl.sdk.g_2)this.target);
                return;
            }
            case 6: {
                h0_2.a_2 request = (h0_2.a_2)this.target;
                String string2 = request.a.getAction();
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + string2 + " Releasing WakeLock.");
                // Completing with null lets waiters continue after the timeout. Nothing changes if
                // the result was already set.
                request.b.trySetResult(null);
                return;
            }
        }
    }
}
