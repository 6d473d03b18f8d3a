/*
 * Turns a parsed catalog into one ResourceModel per folder, each holding ItemModels that carry a
 * thumbnail URL and a full-size URL. A model is named by the folder's nameEn, and each item is
 * named after its folder plus its number.
 */
package com.mediamakerapp.libs.resource.api.models;

import java.util.ArrayList;

/** One style folder as the screens list it, with the thumbnail and data URL of each of its items. */
public class ResourceModel {
    private final String name;
    private final ArrayList<ItemModel> items;

    public ResourceModel(String name, ArrayList<ItemModel> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ItemModel> getItems() {
        return items;
    }

    /** The folders of a catalog, each with its items' URLs built from the catalog's links. */
    public static ArrayList<ResourceModel> listConvertResource(DataResponse response) {
        ArrayList<ResourceModel> models = new ArrayList<>();
        // A missing catalog or folder list gives an empty list rather than null.
        if (response == null || response.getListFolder() == null) {
            return models;
        }
        for (DataResponse.Folder folder : response.getListFolder()) {
            // The parts are joined without any separator between startLink and rootFolder, so
            // startLink must already end with one. A null part becomes the text "null" in the URL.
            String base = response.getStartLink() + response.getRootFolder() + "/" + folder.getNameFolder() + "/";
            ArrayList<ItemModel> items = new ArrayList<>();
            // File numbers start at 1. Taking startLink S, rootFolder bg, nameFolder f1, typePhoto
            // jpg and thumbFolder t, item 1 has data "Sbg/f1/1.jpg", thumb "Sbg/f1/t/1.jpg" and
            // name "f1_1".
            for (int i = 1; i <= folder.getTotalFile(); i++) {
                String file = i + "." + response.getTypePhoto();
                String thumb = folder.getThumbFolder() == null
                        ? base + file : base + folder.getThumbFolder() + "/" + file;
                items.add(new ItemModel(folder.getNameFolder() + "_" + i,
                        thumb, base + file, folder.getNameFolder()));
            }
            models.add(new ResourceModel(folder.getNameEn(), items));
        }
        return models;
    }

    /** One item of a style folder. */
    public static class ItemModel {
        private final String name;
        private final String thumb;
        private final String data;
        private final String folder;

        public ItemModel(String name, String thumb, String data, String folder) {
            this.name = name;
            this.thumb = thumb;
            this.data = data;
            this.folder = folder;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }

        public String getData() {
            return data;
        }

        public String getFolder() {
            return folder;
        }
    }
}
