package ua.com.obderex.foldernotebook.imagetools;

/**
 * Receives the path of a picture once SaveImageTask has written it.
 */
public interface ImageSavedInterface {
    void onSavedImage(String theimagestring);
}
