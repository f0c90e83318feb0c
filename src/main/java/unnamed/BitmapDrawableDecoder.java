/*
 * Adapts a decoder that yields Bitmap resources into one that yields BitmapDrawable resources:
 * handles is delegated unchanged, and decode runs the wrapped decoder and then wraps its result
 * with the stored Resources.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.util.Preconditions;

/** Decodes resources using a given {@link ResourceDecoder} decoder into {@link BitmapDrawable}s. */
public class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
  public final ResourceDecoder<DataType, Bitmap> decoder;
  public final Resources resources;

  /**
   * Both arguments are null-checked here, so a missing Resources or decoder fails when the decoder
   * is built rather than on its first decode.
   */
  public BitmapDrawableDecoder(
      Resources resources, ResourceDecoder<DataType, Bitmap> opener) {
    this.resources = Preconditions.checkNotNull(resources);
    this.decoder = Preconditions.checkNotNull(opener);
  }

  @Override
  public boolean handles(DataType source, Options options) throws IOException {
    return decoder.handles(source, options);
  }

  @Override
  public Resource<BitmapDrawable> decode(DataType source, int width, int height, Options options)
      throws IOException {
    // Width, height and options go to the wrapped decoder unchanged; this class adds no scaling of
    // its own.
    Resource<Bitmap> bitmapResource = decoder.decode(source, width, height, options);
    return LazyBitmapDrawableResource.obtain(resources, bitmapResource);
  }
}
