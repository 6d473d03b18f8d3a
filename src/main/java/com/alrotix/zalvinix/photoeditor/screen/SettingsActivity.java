/*
 * Builds the settings screen. It shows a banner ad, the app's version and save location, and
 * routes five buttons through one onClick. onClick skips rapid repeat taps. It then opens the
 * feedback dialog, the publisher's store page, the policy screen or the rating dialog, or it
 * shares a store link to this package.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.home.BaseEditActivity;
import app.rating.RatingDialog;
import feedback.FeedbackDialog;
import app.ads.AdManager;
import config.AdConfig;

import com.applovin.impl.adview.activity.b.h_2;
import com.alrotix.zalvinix.photoeditor.R;

import constants.AppConstants;
import toast.ToastUtils;

public class SettingsActivity extends BaseEditActivity implements View.OnClickListener {
    public static final int INITIAL_STATE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AdConfig adConfig = AdManager.config;
        AdManager.showBannerAd((ViewGroup) findViewById(R.id.bannerAdView), AdManager.AdSize.SMALL,
                R.layout.loading_ads_small, R.layout.native_admob_small_dark);
        // The back view gets an h_2 listener built with this activity and 9.
        findViewById(R.id.imageViewBack).setOnClickListener(new h_2(this, 9));
        // All five setting buttons share this activity's onClick, which tells them apart by view
        // id.
        findViewById(R.id.settingBtnRate).setOnClickListener(this);
        findViewById(R.id.settingBtnShare).setOnClickListener(this);
        findViewById(R.id.settingBtnFeedback).setOnClickListener(this);
        findViewById(R.id.settingBtnPolicy).setOnClickListener(this);
        findViewById(R.id.settingBtnMoreApp).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_setting_version)).setText(String.format(getString(R.string.setting_version_name), "39.2.9.24"));
        ((TextView) findViewById(R.id.tv_setting_save_location)).setText(AppConstants.savePath);
    }

    @Override
    public void onClick(View view) {
        // A tap reported as a double click is ignored before any action is chosen.
        if (isDoubleClick()) return;
        switch (view.getId()) {
            case R.id.settingBtnFeedback: {
                Dialog dialog = new FeedbackDialog(this, getString(R.string.title_email));
                // The width is set to MATCH_PARENT before show, so the dialog spans the screen
                // instead of wrapping its content.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();
                break;
            }
            case R.id.settingBtnMoreApp: {
                int state = ToastUtils.INITIAL_STATE;
                // Any exception from startActivity, such as no app able to open the link, is
                // logged under "jb.e" and does not stop the screen.
                try {
                    startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                } catch (Exception e) {
                    Log.e("jb.e", "showStoreApp : " + e.getMessage());
                }
                break;
            }
            case R.id.settingBtnPolicy:
                startActivity(new Intent(this, PolicyActivity.class));
                break;
            case R.id.settingBtnRate:
                new RatingDialog(this).show();
                break;
            case R.id.settingBtnShare: {
                int state = ToastUtils.INITIAL_STATE;
                // A plain-text ACTION_SEND whose store link is built from getPackageName(), so the
                // shared link follows whatever package is installed.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT",
                        "https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                startActivity(intent);
                break;
            }
        }
    }
}
