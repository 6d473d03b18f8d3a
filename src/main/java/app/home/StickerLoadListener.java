/*
 * Handles the sticker fetch result for the editor. On error it shows the connection toast and
 * hides the loading indicator. On success it caches the response as JSON under key_Sticker through
 * the activity's adsManager, passes it to loadStickers and hides the loading indicator.
 */
package app.home;

import com.mediamakerapp.libs.resource.api.models.sticker.GetStickerListener;
import com.mediamakerapp.libs.resource.api.models.sticker.StickerResponse;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import toast.ToastUtils;

public final class StickerLoadListener implements GetStickerListener {
    public final PhotoEditorActivityNew activity;

    public StickerLoadListener(PhotoEditorActivityNew photoEditorActivityNew) {
        this.activity = photoEditorActivityNew;
    }

    @Override
    // com.mediamakerapp.libs.resource.api.models.sticker.GetStickerListener
    public final void onError(String str) {
        // The error text str is not shown; every failure produces the same connection message.
        ToastUtils.show(this.activity, this.activity.getResources().getString(R.string.can_not_connect_internet));
        this.activity.dismissLoading();
    }

    @Override
    // com.mediamakerapp.libs.resource.api.models.sticker.GetStickerListener
    public final void onSuccess(StickerResponse stickerResponse) {
        // A null response dismisses the loading indicator and returns before anything is stored or loaded.
        if (stickerResponse == null) {
            this.activity.dismissLoading();
            return;
        }
        // The cache is written before loadStickers runs, so it is stored even if loading then
        // throws; Gson is given the StickerResponse type explicitly.
        this.activity.adsManager.putString("key_Sticker", new com.google.gson.Gson().toJson(stickerResponse, StickerResponse.class));
        this.activity.loadStickers(stickerResponse);
        this.activity.dismissLoading();
    }
}
