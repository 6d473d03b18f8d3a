/*
 * Holds the link parts and style folders of one catalog; ResourceModel.listConvertResource joins
 * them into item URLs. The class has no setters, so its fields come from outside, and any field
 * left unset is null.
 */
package com.mediamakerapp.libs.resource.api.models;

import java.util.ArrayList;

/**
 * A background, frame or sky catalog: style folders whose images are
 * startLink + rootFolder/nameFolder/[thumbFolder/]i.typePhoto for i = 1..totalFile.
 */
public class DataResponse {
    private String startLink;
    private String rootFolder;
    private String typePhoto;
    private ArrayList<Folder> listFolder;

    public String getStartLink() {
        return startLink;
    }

    public String getRootFolder() {
        return rootFolder;
    }

    public String getTypePhoto() {
        return typePhoto;
    }

    public ArrayList<Folder> getListFolder() {
        return listFolder;
    }

    /** One style folder of the catalog. */
    public static class Folder {
        private String nameFolder;
        private String nameEn;
        /**
         * When null, the thumbnail URL is the full-size file itself.
         */
        private String thumbFolder;
        /**
         * Zero or less yields a folder with no items in listConvertResource.
         */
        private int totalFile;

        public String getNameFolder() {
            return nameFolder;
        }

        public String getNameEn() {
            return nameEn;
        }

        public String getThumbFolder() {
            return thumbFolder;
        }

        public int getTotalFile() {
            return totalFile;
        }
    }
}
