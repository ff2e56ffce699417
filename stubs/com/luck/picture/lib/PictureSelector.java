/* Stand-in for PictureSelector: a small working replacement written from the app's calls. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images with the system's own apps:
 * {@code PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).maxSelectNum(9).forResult(code)}
 * or {@code .openCamera(PictureMimeType.ofImage()).forResult(code)}, then in onActivityResult
 * {@link #obtainMultipleResult(Intent)} gives the chosen files as local copies in the app's cache.
 * Nothing happens when no app can handle the request.
 */
public final class PictureSelector {
    private static Context appContext;
    /** True from a camera request until the next request. */
    private static boolean cameraPending;
    /** Where the camera was asked to write the photo, or null (then only a thumbnail comes back). */
    private static Uri cameraOutput;
    /** The camera photo once read, so repeated reads of the same result give the same file. */
    private static LocalMedia cameraResult;
    private static int fileCounter;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        Context context = activity != null ? activity : fragment.getActivity();
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    /** Picks from the gallery; {@code chooseMode} is {@link com.luck.picture.lib.config.PictureMimeType#ofImage()}. */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, false);
    }

    /** Takes a photo; {@code chooseMode} is {@link com.luck.picture.lib.config.PictureMimeType#ofImage()}. */
    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, true);
    }

    void startGallery(int requestCode, boolean multiple) {
        resetCamera();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (multiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        start(intent, requestCode);
    }

    void startCamera(int requestCode) {
        resetCamera();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (appContext != null) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
                cameraOutput = appContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (RuntimeException e) {
                cameraOutput = null;
            }
        }
        if (cameraOutput != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutput);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        cameraPending = true;
        start(intent, requestCode);
    }

    private void start(Intent intent, int requestCode) {
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            resetCamera();
        }
    }

    private static void resetCamera() {
        cameraPending = false;
        cameraOutput = null;
        cameraResult = null;
    }

    /**
     * The files chosen in the result intent (several for a multiple gallery choice), each copied
     * to the app's cache; for a camera request, the photo taken. Empty when nothing was chosen.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (cameraPending && (uris.isEmpty() || uris.contains(cameraOutput))) {
            LocalMedia photo = readCameraResult(data);
            if (photo != null) {
                result.add(photo);
            }
            return result;
        }
        for (Uri uri : uris) {
            String path = toLocalFile(uri);
            if (path != null) {
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                result.add(media);
            }
        }
        return result;
    }

    private static LocalMedia readCameraResult(Intent data) {
        if (cameraResult != null) {
            return cameraResult;
        }
        String path = null;
        if (cameraOutput != null) {
            path = toLocalFile(cameraOutput);
        }
        if (path == null && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap && appContext != null) {
            // No full-size output: keep the thumbnail the camera app returned.
            File out = newCacheFile("jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 95, os);
                path = out.getAbsolutePath();
            } catch (IOException e) {
                out.delete();
            }
        }
        if (path == null) {
            // Nothing was taken: drop the empty gallery entry made for the photo.
            if (cameraOutput != null && appContext != null) {
                try {
                    appContext.getContentResolver().delete(cameraOutput, null, null);
                } catch (RuntimeException ignored) {
                    // The entry may already be gone.
                }
            }
            return null;
        }
        cameraResult = new LocalMedia();
        cameraResult.setPath(path);
        return cameraResult;
    }

    /** A file path for the uri: a file uri as is, other uris copied to the cache; null on failure or no data. */
    private static String toLocalFile(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (appContext == null) {
            return null;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String mime = null;
        try {
            mime = resolver.getType(uri);
        } catch (RuntimeException ignored) {
            // Unknown type: saved as jpg.
        }
        File out = newCacheFile(extensionOf(mime));
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                out.delete();
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            out.delete();
            return null;
        }
        if (out.length() == 0) {
            out.delete();
            return null;
        }
        return out.getAbsolutePath();
    }

    private static String extensionOf(String mime) {
        if (mime == null) {
            return "jpg";
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        if (ext == null) {
            ext = mime.substring(mime.indexOf('/') + 1);
        }
        return ext.matches("[a-zA-Z0-9]+") ? ext : "jpg";
    }

    private static File newCacheFile(String ext) {
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + (fileCounter++) + "." + ext);
    }
}
