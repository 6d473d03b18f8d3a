package com.mediamakerapp.libs.resource.api.models.spiral;

/** Hears the result of one catalog request. */
public interface GetSpiralListener {
    void onSuccess(SpiralResponse response);

    void onError(String message);
}
