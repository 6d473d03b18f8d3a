package com.mediamakerapp.libs.resource.api.models;

/** Hears the result of one catalog request. */
public interface GetDataListener {
    void onSuccess(DataResponse response);

    void onError(String message);
}
