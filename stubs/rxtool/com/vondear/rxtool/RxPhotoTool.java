// Stand-in for RxTool's RxPhotoTool (com.vondear.rxtool): only the members this app uses; the
// camera and the gallery are reached through the host's ACTION_IMAGE_CAPTURE / ACTION_PICK.
package com.vondear.rxtool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Request codes (as the app's screens also spell them: 5001 camera, 5002 gallery, 5003 crop), the
 * camera's output Uri, and the path of a picked image.
 */
public final class RxPhotoTool {
    public static final int GET_IMAGE_BY_CAMERA = 5001;
    public static final int GET_IMAGE_FROM_PHONE = 5002;
    public static final int CROP_IMAGE = 5003;

    /** Where openCameraImage asked the camera to write its picture. */
    public static Uri imageUriFromCamera;
    /** Result of a system crop started for CROP_IMAGE; this stand-in starts none, so it stays null. */
    public static Uri cropImageUri;

    private static File cameraFile;

    private RxPhotoTool() {
    }

    /**
     * Starts the camera for GET_IMAGE_BY_CAMERA, writing to a new file in the cache dir
     * (camera/IMG_<time>.jpg). The Uri handed to the camera, kept in imageUriFromCamera, comes
     * from the app's FileProvider at "<package>.fileprovider", which must serve the cache dir
     * (a file:// Uri cannot be handed to another app); without it this throws IllegalStateException.
     */
    public static void openCameraImage(Activity activity) {
        File dir = new File(activity.getCacheDir(), "camera");
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        cameraFile = new File(dir, "IMG_" + time + ".jpg");
        String authority = activity.getPackageName() + ".fileprovider";
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, authority, cameraFile);
        } catch (RuntimeException e) {
            throw new IllegalStateException("no FileProvider " + authority + " serving " + dir, e);
        }
        imageUriFromCamera = uri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
    }

    /** Starts the gallery for GET_IMAGE_FROM_PHONE; the picked image's Uri comes back as the result's data. */
    public static void openLocalImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
    }

    /**
     * A file path for the image: the path of a file:// Uri; the camera file for imageUriFromCamera;
     * for other content:// Uris the provider's _data path if it names an existing file, else a
     * copy of the content in the cache dir (rxphoto/...). Null if none can be had.
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (uri.equals(imageUriFromCamera) && cameraFile != null) {
            return cameraFile.getAbsolutePath();
        }
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int col = c.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = col >= 0 ? c.getString(col) : null;
                if (path != null && new File(path).isFile()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // the provider has no _data column: copy the content instead
        }
        String name = uri.getLastPathSegment();
        name = name == null ? "image" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        File out = new File(new File(context.getCacheDir(), "rxphoto"), Integer.toHexString(uri.hashCode()) + "_" + name);
        out.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            out.delete();
            return null;
        }
    }
}
