/*
 * Adapter around one stored object that is cast to a different type depending on which callback
 * runs. As a bitmap listener it is an editor activity, as an edit sink a drip fragment, for the
 * ads decision the home activity, and as a task continuation a TaskCompletionSource. The ads
 * decision arrives through k_2.onComplete, which passes the remote config flag or false to c. Each
 * entry point assumes the constructor got the matching type, and a mismatch throws
 * ClassCastException.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentRequestParameters;
import androidx.core.content.ContextCompat;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import zalvinix.DripFragment;
import consent.ConsentManager;
import app.ads.AdManager;

import java.util.Objects;

public final class i0_2 implements
        Continuation,
        listeners.EditSink,
        listeners.BlurResultListener
{
    /**
     * Its runtime type decides which of the callbacks may be invoked.
     */
    public final Object a;

    public i0_2(Object o) {
        a = o;
    }

    @Override
    public final void onResult(Bitmap bitmap) {
        final PhotoEditorActivityNew activity = (PhotoEditorActivityNew) a;
        // The image source is replaced first, so the refresh that follows works on the new bitmap.
        activity.photoEditorView.setImageSource(bitmap);
        activity.refreshEditor();
    }

    @Override
    public final void accept(int color) {
        final DripFragment fragment = (DripFragment) a;
        // The same color goes to the frame background and to the drip view's color filter, keeping
        // the two matched.
        fragment.backgroundFrame.setBackgroundColor(color);
        fragment.styleDripView.setColorFilter(color);
    }

    /**
     * Shows the home banner, picks the ads button background and starts the
     * consent information update before the ads are initialised.
     */
    public final void c(boolean allowAds) {
        final HomeNewActivity activity = (HomeNewActivity) a;

        // For example, allowAds false skips the posted action and the origin drawable and only
        // sets the other background. In both branches the placeholder stays unchanged when there
        // is no application context.
        if (allowAds) {
            View bannerView = (LinearLayout) activity.findViewById(R.id.bannerAdView);
            // The action runs later from the view's message queue, not during this call.
            bannerView.post(new g.PostedAction(activity, 8, bannerView));
            if (activity.getApplicationContext() != null) {
                Context applicationContext = activity.getApplicationContext();
                AdManager.placeholder =
                        ContextCompat.getDrawable(applicationContext, R.drawable.bg_ads_button_origin);
            }
        } else if (activity.getApplicationContext() != null) {
            Context applicationContext = activity.getApplicationContext();
            AdManager.placeholder =
                    ContextCompat.getDrawable(applicationContext, R.drawable.bg_button_ads);
        }

        // The banner is shown whether or not ads were allowed.
        final ViewGroup universalAdView = (ViewGroup) activity.findViewById(R.id.bannerAdView);
        AdManager.showBannerAlways(universalAdView, AdManager.AdSize.LARGE, R.layout.loading_ads_large, R.layout.native_admob_large_dark);

        // Built before the consent request, so the immediate check below and the consent callbacks
        // share one object.
        final q0_2 delayedInit = new q0_2(activity, 2, Boolean.valueOf(allowAds));

        // Lazily create the shared consent manager.
        Context applicationContext = activity.getApplicationContext();
        ConsentManager consentManager = ConsentManager.instance;
        if (consentManager == null) {
            synchronized (ConsentManager.Companion) {
                // Re-read under the lock, so two callers passing the first check still create only
                // one manager.
                consentManager = ConsentManager.instance;
                if (consentManager == null) {
                    consentManager = new ConsentManager(applicationContext);
                    ConsentManager.instance = consentManager;
                }
            }
        }

        // Both the success listener and the failure forwarder receive this object, so either
        // outcome of the update reaches it.
        x_2 onConsentReady = new x_2(delayedInit, 2, consentManager);
        ConsentDebugSettings settings = new ConsentDebugSettings.Builder(activity).build();
        ConsentRequestParameters parameters = new ConsentRequestParameters.Builder().setConsentDebugSettings(settings)
                .build();
        n0_2 updateListener = new n0_2(activity, 4, onConsentReady);
        t9.FailureForwarder failureListener = new t9.FailureForwarder(onConsentReady);
        // The request is asynchronous and returns before either listener runs.
        consentManager.consentInformation.requestConsentInfoUpdate(activity, parameters, updateListener, failureListener);
        // Ads may already be allowed from an earlier consent answer.
        if (consentManager.consentInformation.canRequestAds()) {
            delayedInit.a();
        }
    }

    @Override
    public final Object then(Task task) {
        final TaskCompletionSource fellBackToDefaults = (TaskCompletionSource) a;

        // trySet methods are used so an already completed source is left as it is instead of
        // throwing.
        if (task.isSuccessful()) {
            fellBackToDefaults.trySetResult(task.getResult());
        } else {
            Exception e = task.getException();
            // Fails fast if a failed task carries no exception.
            Objects.requireNonNull(e);
            fellBackToDefaults.trySetException(e);
        }
        return null;
    }
}
