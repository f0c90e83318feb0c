/*
 * A task whose call() compresses through BitmapCompressor using the inherited options, this
 * maxSize and a fixed true flag.
 */
package unnamed;

import android.graphics.Bitmap;

import com.zxy.tiny.Tiny;

public final class BitmapCompressTask extends TinyCompressTask {
    public int maxSize;

    public BitmapCompressTask(Tiny.a options, int maxSize) {
        super(options);
        this.maxSize = maxSize;
    }

    @Override
    public Bitmap call() throws Exception {
        return BitmapCompressor.compress(this.maxSize, this.options, true);
    }
}
