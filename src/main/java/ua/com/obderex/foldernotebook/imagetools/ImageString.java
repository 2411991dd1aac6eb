package ua.com.obderex.foldernotebook.imagetools;

/**
 * Receives the path of a picture once a save task has written it.
 */
public interface ImageString {
    void onSavedImage(String theimagestring);
}
