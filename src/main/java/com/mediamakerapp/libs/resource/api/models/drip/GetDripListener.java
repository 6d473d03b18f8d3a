package com.mediamakerapp.libs.resource.api.models.drip;

/** Hears the result of one catalog request. */
public interface GetDripListener {
    void onSuccess(DripResponse response);

    void onError(String message);
}
