/* Stand-in for com.zxy.tiny.core.CompressEngine (Tiny library, not served here): the chosen source. */
package com.zxy.tiny.core;

import android.graphics.Bitmap;

public class CompressEngine {
    private final byte[] bytes;
    private final Bitmap bitmap;

    public CompressEngine(byte[] bytes, Bitmap bitmap) {
        this.bytes = bytes;
        this.bitmap = bitmap;
    }

    public BitmapCompressEngine asBitmap() {
        return new BitmapCompressEngine(bytes, bitmap);
    }
}
