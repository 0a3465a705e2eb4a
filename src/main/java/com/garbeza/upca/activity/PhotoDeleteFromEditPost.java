/*
 * The same photo-delete screen, with the image list passed through "editPost" instead of
 * "selectedImage".
 */
package com.garbeza.upca.activity;

/**
 * The delete screen for the images of a post being edited: the list comes and goes back under
 * "editPost".
 */
public class PhotoDeleteFromEditPost extends PhotoDeleteFromPost {

    @Override
    protected String getPathsExtra() {
        // This matches the second key the Done handler writes, so both result puts land on this
        // one key.
        return "editPost";
    }
}
