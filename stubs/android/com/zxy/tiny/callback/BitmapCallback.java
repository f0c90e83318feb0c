/* Stand-in for com.zxy.tiny.callback.BitmapCallback (Tiny library, not served here). */
package com.zxy.tiny.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    /** bitmap is null and t says why when isSuccess is false. */
    void callback(boolean isSuccess, Bitmap bitmap, Throwable t);
}
