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
import com.google.android.material.tabs.TabLayout;
import com.mediamakerapp.libs.resource.api.models.spiral.ListFolderSpiral;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import o8.h_2$a;

import zalvinix.WingsFragment;

/**
 * TaskRunnable — runnable dùng chung với một tham số; {@code type} chọn việc
 * cần chạy trên {@code target} và {@code argument}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch; target and argument must match the casts in that branch.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }
    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                g0_2.i(this.argument);
                // nhánh này luôn ném NullPointerException
                throw null;
            }
            case 1: {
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
                Callable callable = (Callable)this.target;
                o8.h_2.b_2 callback = (o8.h_2.b_2)this.argument;
                try {
                    // The result goes to k. An exception from call(), or one thrown by k itself,
                    // goes to l.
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
                // Calling getClass() throws NullPointerException when the receiver is null, before
                // the intent is handled.
                receiver.getClass();
                q9.k_2.a(intent);
                return;
            }
        }
        // Any type not matched above, including values above 10, reaches this tab selection.
        WingsFragment w = (WingsFragment)this.target;
        ArrayList l2 = (ArrayList)this.argument;
        String string2 = w.folderName;
        int j = 0;
        int i;
        // The first folder whose English name equals folderName wins. No match or an empty list
        // selects index 0, and a null folderName throws NullPointerException.
        for (i = 0; i < l2.size(); ++i) {
            if (!string2.equals(((ListFolderSpiral)l2.get(i)).getNameEn())) continue;
            j = i;
            break;
        }
        TabLayout.g_2 tab = w.tabLayout.i(j);
        // No tab is selected when none is returned for the index.
        if (tab != null) {
            tab.a();
        }
    }
}
