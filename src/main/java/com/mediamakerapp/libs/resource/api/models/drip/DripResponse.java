/*
 * Link parts and the background section of the drip catalog. Only getters are shown; the fields
 * are null until something fills them.
 */
package com.mediamakerapp.libs.resource.api.models.drip;

/** The drip catalog (photo_drip_tiny_ln.json). */
public class DripResponse {
    private String startLink;
    private String rootFolder;
    private String typePhoto;
    private BackgroundDripItem background;

    public String getStartLink() {
        return startLink;
    }

    public String getRootFolder() {
        return rootFolder;
    }

    public String getTypePhoto() {
        return typePhoto;
    }

    public BackgroundDripItem getBackground() {
        return background;
    }
}
