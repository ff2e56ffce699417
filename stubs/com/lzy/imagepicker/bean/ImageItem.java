/* Stand-in for lzy ImagePicker: a small working replacement written from the app's calls. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** A picked image, by its local file path. */
public class ImageItem implements Serializable {
    public String path;
}
