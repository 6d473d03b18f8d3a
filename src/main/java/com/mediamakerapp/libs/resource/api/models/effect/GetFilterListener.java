package com.mediamakerapp.libs.resource.api.models.effect;

/** Hears the result of one catalog request. */
public interface GetFilterListener {
    void onSuccess(EffectDataResponse response);

    void onError(String message);
}
