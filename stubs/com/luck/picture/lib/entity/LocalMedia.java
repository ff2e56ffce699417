/* Stand-in for PictureSelector: a small working replacement written from the app's calls. */
package com.luck.picture.lib.entity;

import java.net.URLConnection;

/** A picked media file, by its local path. */
public class LocalMedia {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The cropped file's path. This replacement has no crop step, so it is the picked file
     * itself: the same as {@link #getPath()}.
     */
    public String getCutPath() {
        return path;
    }

    /** The MIME type guessed from the path's extension; "image/jpeg" when it can't be told. */
    public String getPictureType() {
        String type = path == null ? null : URLConnection.guessContentTypeFromName(path);
        return type != null ? type : "image/jpeg";
    }
}
