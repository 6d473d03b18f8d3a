/*
 * Checks that each button on the settings screen opens the right screen, dialog or outside intent,
 * and that the policy and purchase screens load and close. Each test builds its activity through
 * setup(), clicks views, and then reads either the latest shown dialog or the application's queue
 * of started activity intents. started() takes intents off that queue in order, so the assertions
 * must follow the same order as the taps that start activities.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import app.rating.RatingDialog;
import com.alrotix.zalvinix.photoeditor.R;
import feedback.FeedbackDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsPolicyPurchaseJobsTest {
    /**
     * Removes and returns the oldest started-activity intent not yet read, or null when none is
     * queued. Intents started by any activity of the application go into this one queue.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps a view; the screens' double-tap guard (400 ms) reads the wall clock, not the looper's. */
    private static void tap(View view) throws InterruptedException {
        // Sleeping before the click leaves at least 400 ms between any two taps, whatever ran
        // between them.
        Thread.sleep(400);
        view.performClick();
    }

    @Test
    public void settingsButtonsOpenTheirScreensAndDialogs() throws Exception {
        // setup() runs create, start, resume and makes the window visible, so the views and their
        // click listeners exist before the lookups below.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Version 39.2.9.24", ((TextView) settings.findViewById(R.id.tv_setting_version)).getText().toString());
        assertEquals("Pictures/MobiBeautyPhoto", ((TextView) settings.findViewById(R.id.tv_setting_save_location)).getText().toString());

        tap(settings.findViewById(R.id.settingBtnRate));
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        // Dismissed so that the feedback check further down sees its own dialog as the latest one,
        // not this one.
        ShadowDialog.getLatestDialog().dismiss();

        tap(settings.findViewById(R.id.settingBtnShare));
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.alrotix.zalvinix.photoeditor",
                share.getStringExtra(Intent.EXTRA_TEXT));

        tap(settings.findViewById(R.id.settingBtnFeedback));
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback instanceof FeedbackDialog && feedback.isShowing());
        ((EditText) feedback.findViewById(R.id.editTextFeedback)).setText("nice");
        // The send button belongs to the dialog, not the screen, so it is clicked directly without
        // the wait in tap().
        feedback.findViewById(R.id.textViewFeedbackSend).performClick();
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The address comes from the title_email string resource, so this assertion follows
        // whatever that resource holds.
        assertEquals("mailto:" + settings.getString(R.string.title_email), mail.getDataString());
        assertEquals("nice", mail.getStringExtra(Intent.EXTRA_TEXT));

        tap(settings.findViewById(R.id.settingBtnPolicy));
        // The policy screen is opened by an explicit component, so only the target class name is
        // compared.
        assertEquals(PolicyActivity.class.getName(), started().getComponent().getClassName());

        tap(settings.findViewById(R.id.settingBtnMoreApp));
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", store.getDataString());

        settings.findViewById(R.id.imageViewBack).performClick();
        // Robolectric does not destroy the activity by itself, so a finish() call shows up only as
        // isFinishing() returning true.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void policyLoadsThePolicyPage() {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        WebView web = policy.findViewById(R.id.webview);
        // The WebView shadow records the last URL passed to it without loading anything, so no
        // network is needed.
        assertEquals("https://examplestudio.example/privacy", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void purchaseOpensAndBackFinishes() {
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.horiztonal_outer_layout_id).getVisibility());
        purchase.findViewById(R.id.imageViewBack).performClick();
        assertTrue(purchase.isFinishing());
    }
}
