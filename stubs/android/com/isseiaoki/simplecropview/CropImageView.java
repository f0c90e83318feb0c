/*
 * Stand-in for com.isseiaoki.simplecropview.CropImageView (SimpleCropView, not served here): an
 * ImageView that loads an image from a Uri, rotates it, crops it and saves a bitmap to a Uri,
 * doing the real bitmap work with android.graphics. The crop frame is the initial frame given to
 * load(...) or else the whole image; the library's drag handles are left out. Unlike the library,
 * load, crop and save run on the caller's thread and call back before execute(...) returns.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends ImageView {

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private Uri sourceUri;
    /** The loaded image, already turned by {@link #angle}. */
    private Bitmap image;
    /** Turn of the shown image against the source, in degrees 0..359. */
    private int angle;
    /** Crop frame in the coordinates of {@link #image}. */
    private RectF frame;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoadRequest load(Uri sourceUri) {
        return new LoadRequest(sourceUri);
    }

    public CropRequest crop(Uri sourceUri) {
        return new CropRequest(sourceUri);
    }

    public SaveRequest save(Bitmap bitmap) {
        return new SaveRequest(bitmap);
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    /** The crop frame on the shown (rotated) image, in its pixels; null before an image is loaded. */
    public RectF getActualCropRect() {
        return frame == null ? null : new RectF(frame);
    }

    /** Turns the shown image and its crop frame. */
    public void rotateImage(RotateDegrees degrees) {
        if (image == null) {
            return;
        }
        int turn = degrees.getValue();
        Matrix matrix = new Matrix();
        matrix.postRotate(turn);
        RectF bounds = new RectF(0, 0, image.getWidth(), image.getHeight());
        matrix.mapRect(bounds);
        matrix.postTranslate(-bounds.left, -bounds.top);
        RectF newFrame = new RectF(frame);
        matrix.mapRect(newFrame);
        Bitmap rotated = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(),
                rotationMatrix(turn), true);
        angle = (angle + turn) % 360;
        frame = newFrame;
        image = rotated;
        setImageBitmap(rotated);
    }

    private static Matrix rotationMatrix(int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return matrix;
    }

    private Bitmap decode(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("no source uri");
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("cannot decode " + uri);
            }
            return bitmap;
        }
    }

    private static RectF fullFrame(Bitmap bitmap) {
        return new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public class LoadRequest {
        private final Uri uri;
        private RectF initialFrame;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        /** The crop frame to show, in the loaded image's pixels; null keeps the whole image. */
        public LoadRequest initialFrameRect(RectF initialFrameRect) {
            this.initialFrame = initialFrameRect;
            return this;
        }

        public void execute(LoadCallback callback) {
            Bitmap bitmap;
            try {
                bitmap = decode(uri);
            } catch (IOException | RuntimeException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                return;
            }
            sourceUri = uri;
            image = bitmap;
            angle = 0;
            RectF full = fullFrame(bitmap);
            frame = full;
            if (initialFrame != null) {
                RectF clipped = new RectF(initialFrame);
                if (clipped.intersect(full) && clipped.width() > 0 && clipped.height() > 0) {
                    frame = clipped;
                }
            }
            setImageBitmap(bitmap);
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    public class CropRequest {
        private final Uri uri;

        CropRequest(Uri uri) {
            this.uri = uri;
        }

        /** Decodes the source again, turns it like the shown image and cuts out the crop frame. */
        public void execute(CropCallback callback) {
            Bitmap cropped;
            try {
                Bitmap source = decode(uri != null ? uri : sourceUri);
                if (angle != 0) {
                    source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                            rotationMatrix(angle), true);
                }
                RectF cut = frame == null ? fullFrame(source) : new RectF(frame);
                if (image != null && (image.getWidth() != source.getWidth()
                        || image.getHeight() != source.getHeight())) {
                    float sx = (float) source.getWidth() / image.getWidth();
                    float sy = (float) source.getHeight() / image.getHeight();
                    cut = new RectF(cut.left * sx, cut.top * sy, cut.right * sx, cut.bottom * sy);
                }
                Rect pixels = new Rect();
                cut.round(pixels);
                if (!pixels.intersect(0, 0, source.getWidth(), source.getHeight())
                        || pixels.width() <= 0 || pixels.height() <= 0) {
                    throw new IllegalStateException("the crop frame is outside the image");
                }
                cropped = Bitmap.createBitmap(source, pixels.left, pixels.top, pixels.width(), pixels.height());
            } catch (IOException | RuntimeException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                return;
            }
            if (callback != null) {
                callback.onSuccess(cropped);
            }
        }
    }

    public class SaveRequest {
        private final Bitmap bitmap;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        private int quality = 100;

        SaveRequest(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public SaveRequest compressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public SaveRequest compressQuality(int quality) {
            this.quality = quality;
            return this;
        }

        /** Writes the bitmap, encoded, to saveUri. */
        public void execute(Uri saveUri, SaveCallback callback) {
            try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                if (out == null || !bitmap.compress(format, quality, out)) {
                    throw new IOException("cannot write " + saveUri);
                }
            } catch (IOException | RuntimeException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                return;
            }
            if (callback != null) {
                callback.onSuccess(saveUri);
            }
        }
    }
}
