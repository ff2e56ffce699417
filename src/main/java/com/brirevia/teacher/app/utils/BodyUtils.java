/*
 * Wraps a file, given as a File or a path, as a multipart form part named file, using the file's
 * own name as the filename.
 */
package com.brirevia.teacher.app.utils;

import java.io.File;
import java.net.HttpURLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BodyUtils {
    public static MultipartBody.Part createMultiPart(File file) {
        String type = HttpURLConnection.guessContentTypeFromName(file.getName());
        // The MIME type is guessed from the file name's extension; when no type is found, the body
        // is created with no media type.
        RequestBody requestBody = RequestBody.create(type != null ? MediaType.parse(type) : null, file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    }

    public static MultipartBody.Part createMultiPart(String path) {
        File file = new File(path);
        return createMultiPart(file);
    }
}
