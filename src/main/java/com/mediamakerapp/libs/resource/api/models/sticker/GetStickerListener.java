package com.mediamakerapp.libs.resource.api.models.sticker;

/** Hears the result of one catalog request. */
public interface GetStickerListener {
    void onSuccess(StickerResponse response);

    void onError(String message);
}
