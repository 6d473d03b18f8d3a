package app.model;

import java.util.ArrayList;

import picker.PhotoItem;

/**
 * A folder (media bucket) of photos, with its photos and their paths in the same order.
 */
public final class PhotoFolder {
    public final String id;
    public final String name;
    public final ArrayList<PhotoItem> photos = new ArrayList<>();
    public final ArrayList<String> photoPaths = new ArrayList<>();

    public PhotoFolder(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public ArrayList<PhotoItem> getPhotos() {
        return photos;
    }

    public void addPhoto(int photoId, String path) {
        photos.add(new PhotoItem(photoId, path));
        photoPaths.add(path);
    }
}
