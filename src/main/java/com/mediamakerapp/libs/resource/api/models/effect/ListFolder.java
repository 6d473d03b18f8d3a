package com.mediamakerapp.libs.resource.api.models.effect;

import com.mediamakerapp.libs.resource.api.models.DataResponse;

/** One folder of a filter or overlay catalog; files are numbered 1..totalFile. */
public class ListFolder extends DataResponse.Folder {
    private String typePreview;
    private Integer defaultAlpha;
    private String mode;

    public String getTypePreview() {
        return typePreview;
    }

    public Integer getDefaultAlpha() {
        return defaultAlpha;
    }

    public String getMode() {
        return mode;
    }
}
