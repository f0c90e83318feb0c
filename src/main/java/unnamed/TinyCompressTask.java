/*
 * Base for Callable tasks that produce a Bitmap, holding the Tiny compression options given at
 * construction.
 */
package unnamed;

import android.graphics.Bitmap;

import com.zxy.tiny.Tiny;

import java.util.concurrent.Callable;

public abstract class TinyCompressTask implements Callable<Bitmap> {
    public Tiny.BitmapCompressOptions options;

    public TinyCompressTask(Tiny.BitmapCompressOptions options) {
        this.options = options;
    }
}
