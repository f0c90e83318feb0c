/*
 * Stand-in for com.zxy.tiny.Tiny (the Tiny image compression library, not served here). It
 * really compresses: the source is decoded with sampling and scaled down with android.graphics.
 * Unlike the library, the work runs on the caller's thread and the callback is called before
 * compress(...) returns. Only the members the project calls are present.
 */
package com.zxy.tiny;

import android.graphics.Bitmap;

import com.zxy.tiny.core.CompressEngine;

public final class Tiny {

    private static final Tiny INSTANCE = new Tiny();

    /** Options of a bitmap compression; 0 width and height mean "the default size limit". */
    public static class BitmapCompressOptions {
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
        public int width;
        public int height;
    }

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    /** Encoded image bytes (JPEG, PNG, ...). */
    public CompressEngine source(byte[] bytes) {
        return new CompressEngine(bytes, null);
    }

    public CompressEngine source(Bitmap bitmap) {
        return new CompressEngine(null, bitmap);
    }
}
