/*
 * Action run when a picker step completes. It finishes PhotoPickerActivity with the photo path
 * held at that moment by the activity's interstitial helper.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import actions.Action;

public final  class PickerLaunchAction implements Action {
    public final PhotoPickerActivity.FragmentCallback callback;

    public PickerLaunchAction(PhotoPickerActivity.FragmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        PhotoPickerActivity activity = this.callback.activity;
        PhotoPickerActivity.finishWithPhotos(activity, activity.interstitialHelper.currentPhotoPath);
    }

}
