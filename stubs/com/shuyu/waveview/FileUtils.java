/* Stand-in for com.shuyu.waveview's FileUtils: a small working replacement written from the app's calls. */
package com.shuyu.waveview;

import android.os.Environment;

import java.io.File;

/** Where the wave recorder keeps its files. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The recorder's own folder on external storage (ends with a separator). */
    public static String getAppPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "waveview" + File.separator;
    }
}
