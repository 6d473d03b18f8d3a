/*
 * Runs one of eleven cases, each taking the target and the argument, casting them to the types
 * that case expects and passing them to a call. Cases 1 to 8 hand the cast pair to a single static
 * or instance method. Case 9 runs a Callable and sends its outcome to a callback. Case 10 passes
 * an Intent on after checking the receiver.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import com.applovin.exoplayer2.g0_2;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import java.util.concurrent.Callable;
import o8.h_2$a;

// Library code left out of the build: the cases of TaskRunnable.run() that ran library internals
// (R8 merged them into the app's runnable); no app code constructs them.
class TaskRunnable_library {
    void run(Object target, Object argument) {
        switch (0) {
            case 0: {
                g0_2.i(this.argument);
                // nhánh này luôn ném NullPointerException
                throw null;
            }
            case 1: {
                // Cases 1 to 8 only cast the target and the argument to the types that the called
                // method takes. A pair of the wrong types fails with ClassCastException before the
                // call.
                com.applovin.exoplayer2.b.g_2.a_2.f((com.applovin.exoplayer2.b.g_2.a_2)this.target,
                        (com.applovin.exoplayer2.c.e_2)this.argument);
                return;
            }
            case 2: {
                com.applovin.exoplayer2.m.n_2.a_2.g((com.applovin.exoplayer2.m.n_2.a_2)this.target,
                        (com.applovin.exoplayer2.c.e_2)this.argument);
                return;
            }
            case 3: {
                com.applovin.impl.adview.q_2.f((com.applovin.impl.adview.q_2)this.target, (Context)this.argument);
                return;
            }
            case 4: {
                com.applovin.impl.privacy.a.c_2.h((com.applovin.impl.privacy.a.c_2)this.target, (Activity)this.argument);
                return;
            }
            case 5: {
                com.applovin.impl.sdk.a.b_2.b((com.applovin.impl.sdk.a.b_2)this.target, (WebView)this.argument);
                return;
            }
            case 6: {
                com.applovin.impl.sdk.m_2.a((com.applovin.impl.sdk.m_2)this.target, (String)this.argument);
                return;
            }
            case 7: {
                com.applovin.impl.sdk.utils.m_2.Q((AppLovinNativeAdLoadListener)this.target, (AppLovinError)this.argument);
                return;
            }
            case 8: {
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener)this.target, (AppLovinAd)this.argument);
                return;
            }
            case 9: {
                // The enclosing object of the callback gets the result of call() through one
                // method. It gets the exception through the other method if call(), or the handing
                // on of the result, throws an Exception. The exception is caught here and not
                // thrown again.
                Callable callable = (Callable)this.target;
                o8.h_2.b_2 callback = (o8.h_2.b_2)this.argument;
                try {
                    Object result = callable.call();
                    ((h_2$a)callback).this$0.k(result);
                }
                catch (Exception e) {
                    ((h_2$a)callback).this$0.l(e);
                }
                return;
            }
            case 10: {
                q9.k_2 receiver = (q9.k_2)this.target;
                Intent intent = (Intent)this.argument;
                // getClass() is called only so that a null receiver fails here with
                // NullPointerException. The static call that follows gets just the Intent.
                receiver.getClass();
                q9.k_2.a(intent);
                return;
            }
        }
    }
}
