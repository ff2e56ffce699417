package com.brirevia.teacher.app.utils;

import java.io.File;

/**
 * Directory helpers.
 */
public class FileUtil {

    /**
     * Makes the directory when missing and returns its path ending with a separator, so a file
     * name can be appended, e.g. "/sdcard/teacher/".
     */
    public static String isExistDir(String dir) {
        File f = new File(dir);
        f.mkdirs();
        return f.getAbsolutePath() + File.separator;
    }

    /**
     * Deletes the directory with everything in it; a missing one is left alone.
     */
    public static void deleteDir(String path) {
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
