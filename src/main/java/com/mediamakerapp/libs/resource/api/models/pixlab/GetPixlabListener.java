package com.mediamakerapp.libs.resource.api.models.pixlab;

/** Hears the result of one catalog request. */
public interface GetPixlabListener {
    void onSuccess(PixlabResponse response);

    void onError(String message);
}
