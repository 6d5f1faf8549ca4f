// Stand-in for the uCrop library's UCropActivity: crops the source image with android.graphics
// instead of showing the library's interactive cropper. Only the members this app uses.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * On start it reads the source image, cuts the largest centred part with the requested aspect
 * ratio, scales it down to the maximum size, writes it to the output Uri (PNG if the output name
 * ends in .png, else JPEG) and finishes with RESULT_OK and the output Uri; on any failure it
 * finishes with UCrop.RESULT_ERROR and the error. It shows nothing.
 */
@SuppressWarnings("deprecation")
public class UCropActivity extends Activity {
    /** Gesture choices for UCrop.Options.setAllowedGestures. */
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crops as soon as it starts and finishes without showing a screen, unlike uCrop, whose
        // activity lets the user choose the crop and returns RESULT_CANCELED when they back out;
        // here the crop is always the centred one and the result is never cancelled.
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (source == null || output == null) {
                throw new IllegalArgumentException("both the source and the output Uri are needed");
            }
            crop(source, output, in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0),
                    in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception | OutOfMemoryError e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void crop(Uri source, Uri output, float ax, float ay, int maxW, int maxH) throws IOException {
        // Read the size first, then decode with a sample size that keeps memory near the result size.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream is = open(source)) {
            BitmapFactory.decodeStream(is, null, bounds);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        if (maxW > 0 && maxH > 0 && bounds.outWidth > 0 && bounds.outHeight > 0) {
            while (bounds.outWidth / (opts.inSampleSize * 2) >= maxW && bounds.outHeight / (opts.inSampleSize * 2) >= maxH) {
                opts.inSampleSize *= 2;
            }
        }
        Bitmap src;
        try (InputStream is = open(source)) {
            // The decode ignores EXIF orientation, which uCrop applies before cropping.
            src = BitmapFactory.decodeStream(is, null, opts);
        }
        if (src == null) {
            throw new IOException("not an image: " + source);
        }
        int w = src.getWidth(), h = src.getHeight();
        int cw = w, ch = h;
        if (ax > 0 && ay > 0) {
            float ratio = ax / ay;
            if ((float) w / h > ratio) {
                cw = Math.max(1, Math.round(h * ratio));
            } else {
                ch = Math.max(1, Math.round(w / ratio));
            }
        }
        float scale = 1f;
        if (maxW > 0 && maxH > 0) {
            scale = Math.min(1f, Math.min((float) maxW / cw, (float) maxH / ch));
        }
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        Bitmap result = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch, m, true);
        String name = output.getLastPathSegment() == null ? "" : output.getLastPathSegment().toLowerCase();
        // Chooses the format by the output name alone, whereas uCrop takes it from UCrop.Options
        // and uses JPEG unless one is set.
        Bitmap.CompressFormat format = name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream os = create(output)) {
            if (!result.compress(format, 90, os)) {
                throw new IOException("could not write " + output);
            }
        }
    }

    private InputStream open(Uri uri) throws FileNotFoundException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream is = getContentResolver().openInputStream(uri);
        if (is == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return is;
    }

    private OutputStream create(Uri uri) throws FileNotFoundException {
        if ("file".equals(uri.getScheme())) {
            File f = new File(uri.getPath());
            File dir = f.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            return new FileOutputStream(f);
        }
        OutputStream os = getContentResolver().openOutputStream(uri);
        if (os == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return os;
    }
}
