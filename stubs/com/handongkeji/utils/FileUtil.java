/* Stand-in for handongkeji's FileUtil: a small working replacement written from the app's calls. */
package com.handongkeji.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/** File helpers. */
public class FileUtil {

    private static final String TAG = "FileUtil";

    /**
     * Writes the text to the file as UTF-8, replacing what was there. Missing parent folders are
     * made first. A null text writes an empty file. Failures are logged, not thrown.
     */
    public static void writeFile(File file, String content) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8);
            writer.write(content == null ? "" : content);
            writer.flush();
        } catch (IOException e) {
            Log.w(TAG, "writeFile failed: " + file, e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
