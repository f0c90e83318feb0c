/*
 * Stand-in for com.zxy.tiny.core.BitmapCompressEngine (Tiny library, not served here): decodes or
 * takes the source bitmap and scales it so that it fits the options' size, or by default so that
 * its long side is at most 1280 px and its short side at most 960 px. The aspect ratio is kept
 * and nothing is ever scaled up.
 */
package com.zxy.tiny.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.BitmapCallback;

public class BitmapCompressEngine {
    static final int DEFAULT_LONG_SIDE = 1280;
    static final int DEFAULT_SHORT_SIDE = 960;

    private final byte[] bytes;
    private final Bitmap bitmap;
    private Tiny.BitmapCompressOptions options = new Tiny.BitmapCompressOptions();

    BitmapCompressEngine(byte[] bytes, Bitmap bitmap) {
        this.bytes = bytes;
        this.bitmap = bitmap;
    }

    public BitmapCompressEngine withOptions(Tiny.BitmapCompressOptions options) {
        if (options != null) {
            this.options = options;
        }
        return this;
    }

    /**
     * The stub compresses and calls back on the caller's thread, unlike Tiny, which compresses in
     * the background and delivers the callback on the main thread; a slow decode here therefore
     * blocks the caller.
     */
    public void compress(BitmapCallback callback) {
        Bitmap result;
        try {
            result = compress();
        } catch (Exception | OutOfMemoryError e) {
            if (callback != null) {
                callback.callback(false, null, e);
            }
            return;
        }
        if (callback != null) {
            callback.callback(true, result, null);
        }
    }

    private Bitmap compress() {
        int width;
        int height;
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        } else if (bytes != null) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
            width = bounds.outWidth;
            height = bounds.outHeight;
        } else {
            throw new IllegalArgumentException("no source to compress");
        }
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("the source is not a decodable image");
        }
        float scale = scaleFor(width, height);
        Bitmap source = bitmap;
        if (source == null) {
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inPreferredConfig = options.config;
            int sample = 1;
            while (width / (sample * 2) >= width * scale && height / (sample * 2) >= height * scale) {
                sample *= 2;
            }
            decode.inSampleSize = sample;
            source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decode);
            if (source == null) {
                throw new IllegalArgumentException("the source is not a decodable image");
            }
        }
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));
        if (source.getWidth() == targetWidth && source.getHeight() == targetHeight) {
            return source == bitmap ? bitmap.copy(options.config, true) : source;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
        if (source != bitmap && source != scaled) {
            source.recycle();
        }
        return scaled;
    }

    /** The factor (at most 1) that makes width x height fit the size limit. */
    private float scaleFor(int width, int height) {
        float maxWidth;
        float maxHeight;
        if (options.width > 0 || options.height > 0) {
            maxWidth = options.width > 0 ? options.width : Float.MAX_VALUE;
            maxHeight = options.height > 0 ? options.height : Float.MAX_VALUE;
        } else if (width >= height) {
            maxWidth = DEFAULT_LONG_SIDE;
            maxHeight = DEFAULT_SHORT_SIDE;
        } else {
            maxWidth = DEFAULT_SHORT_SIDE;
            maxHeight = DEFAULT_LONG_SIDE;
        }
        return Math.min(1f, Math.min(maxWidth / width, maxHeight / height));
    }
}
