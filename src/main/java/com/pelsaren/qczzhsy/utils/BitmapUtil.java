/*
 * Provides stateless helpers for pictures and map markers. getSmallBitmap decodes a picture from a
 * file path at reduced size, falling back to a content Uri. The two saveBitmap overloads write
 * JPEGs either to the app cache or to the public Pictures collection. The marker methods draw
 * small canvases sized in dp and wrap them as map library BitmapDescriptors.
 */
package com.pelsaren.qczzhsy.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shrinking and saving of pictures, and the map marker images.
 */
public class BitmapUtil {

    /**
     * Target for the longer side: sampleSize keeps halving while the halved side would still be at
     * least this long.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the picture at filePath scaled down so that its longer side is about MAX_SIDE
     * pixels, or, failing that, the one at uri as it is. Returns null when neither can be decoded.
     */
    public static Bitmap getSmallBitmap(Context context, String filePath, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            // A bounds-only pass reads the size without allocating pixels, so the sample size can
            // be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            // An undecodable file gives outWidth and outHeight of -1, which yields size 1 and a
            // null from the second decode.
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(filePath, options);
        }
        if (uri != null) {
            // The Uri path decodes at full size without sampling; the stream is closed by
            // try-with-resources, and any exception returns null.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns a power of two, as inSampleSize expects. Example: 4000 x 3000 gives 4000/2 = 2000 ≥
     * 1280, so size 2; then 4000/4 = 1000 < 1280 stops the loop, decoding at 2000 x 1500. A longer
     * side under 2560 keeps size 1.
     */
    private static int sampleSize(int width, int height) {
        int size = 1;
        while (Math.max(width, height) / (size * 2) >= MAX_SIDE) {
            size *= 2;
        }
        return size;
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache and returns the file, or null when there is
     * no bitmap or it can't be written.
     */
    public static File saveBitmap(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return null;
        }
        // The file is named by the millisecond timestamp and lands in getCacheDir, which no other
        // app sees and which the system may clear.
        File file = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 80, lower than the gallery save's 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Saves the bitmap into the public Pictures folder so the gallery shows it. Where apps may not
     * write there directly (Android 10 and later), it goes through MediaStore.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String fileName) throws IOException {
        if (bitmap == null) {
            return false;
        }
        // From Android 10 on, direct writes here can fail with an IOException, which leads to the
        // MediaStore path below.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, fileName);
        try {
            // A failed mkdirs is turned into an IOException so it takes the same fallback.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("no dir " + dir);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                // A false compress result returns false at once, without trying MediaStore.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    return false;
                }
            }
            // The scan broadcast makes the gallery pick up the new file.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (IOException e) {
            // Below Android 10 there is no fallback and the IOException reaches the caller; from
            // 10 on it is swallowed and MediaStore is tried.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                throw e;
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from Android 10, and only that version range can reach this
        // point.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null Uri means the insert was refused, which is reported as false.
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // openOutputStream may return null, which is reported as false instead of throwing.
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * The user's own position: a blue dot with a white ring.
     */
    public static BitmapDescriptor getMarkerBitmapLocation(Context context) {
        // A 20 dp square: the white circle fills it, and the blue circle's radius is 3 dp smaller,
        // leaving a white ring.
        int size = dp(context, 20);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.parseColor("#1E88E5"));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - dp(context, 3), paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * A collection point: a green label with the address text above a pin.
     */
    public static BitmapDescriptor getMarkerBitmapHouse(Context context, String address) {
        String text = TextUtils.isEmpty(address) ? "回收点" : address;
        // Example: a 15-character address keeps its first 12 characters plus an ellipsis, 13 in
        // all.
        if (text.length() > 12) {
            text = text.substring(0, 12) + "…";
        }
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(dp(context, 12));
        int pad = dp(context, 6);
        int pin = dp(context, 8);
        // Label width is the text width plus padding on both sides. The bitmap is at least two pin
        // sizes wide, so very short text still leaves room for the stem.
        int width = (int) textPaint.measureText(text) + pad * 2;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so descent - ascent is the full line height.
        int labelHeight = (int) (fm.descent - fm.ascent) + pad * 2;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, pin * 2), labelHeight + pin, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#2E7D32"));
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), labelHeight), pad, pad, paint);
        float cx = bitmap.getWidth() / 2f;
        // The stem is half a pin wide, centred, and hangs below the label for one pin height.
        canvas.drawRect(cx - pin / 4f, labelHeight, cx + pin / 4f, labelHeight + pin, paint);
        // A baseline at pad - ascent puts the top of the text pad pixels below the label's top
        // edge.
        canvas.drawText(text, pad, pad - fm.ascent, textPaint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    private static int dp(Context context, int dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: 3 dp at density 2.625 is
        // 7.875, which gives 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
