/*
 * Link parts of the pixlab catalog and its single style folder. Unlike DataResponse, it holds one
 * folder rather than a list of them.
 */
package com.mediamakerapp.libs.resource.api.models.pixlab;

/** The pixlab catalog (photo_pixlab_tiny_ln.json). */
public class PixlabResponse {
    private String startLink;
    private String rootFolder;
    private String typePhoto;
    private PixlabItem pixlab;

    public String getStartLink() {
        return startLink;
    }

    public String getRootFolder() {
        return rootFolder;
    }

    public String getTypePhoto() {
        return typePhoto;
    }

    public PixlabItem getPixlab() {
        return pixlab;
    }
}
