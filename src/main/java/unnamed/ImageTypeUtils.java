package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Simple utilities that make dealing with {@link com.bumptech.glide.load.ImageHeaderParser}s and
 * {@link com.bumptech.glide.load.ImageHeaderParser.ImageType}s easier.
 */
public final class ImageTypeUtils {

    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes. A parser that reads past this before reset invalidates
     * the mark, and reset then fails.
     */
    private static final int MARK_LIMIT_BYTES = 5 * 1024 * 1024;

    /**
     * Returns the orientation for the image drawn in the given {@link InputStream}.
     *
     * @param parsers        A list of parsers to try to parse the orientation from in order.
     *                       The first parser to return a known orientation terminates the parsing.
     */
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }

        // Wrapping adds mark and reset support; from here on the wrapper is read, not the caller's
        // stream.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        // One mark before the loop, so every parser starts reading at the same position.
        is.mark(MARK_LIMIT_BYTES);
        // An empty parser list returns UNKNOWN_ORIENTATION.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            int orientation;
            try {
                orientation = parser.getOrientation(is, byteArrayPool);
            } finally {
                // In finally so the stream is rewound even when a parser throws; the exception
                // still propagates.
                is.reset();
            }
            // The first known orientation wins, and later parsers are not tried.
            if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                return orientation;
            }
        }
        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    /**
     * Returns the type of the image being decoded from the given InputStream.
     *
     * @param parsers        A list of {@link ImageHeaderParser}s to try in
     *                       order to determine the type of the image.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers,
                                                      InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // Same mark and reset scheme as getOrientation; the first known type wins.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }

        is.mark(MARK_LIMIT_BYTES);
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type;
            try {
                type = parser.getType(is);
            } finally {
                is.reset();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Returns the type of the image being decoded from the given ByteBuffer.
     *
     * @param parsers        A list of {@link ImageHeaderParser}s to try in
     *                       order to determine the type of the image.
     */
    public static ImageHeaderParser.ImageType getTypeFromBuffer(
            List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {

        // A null buffer, or one no parser recognises, yields UNKNOWN.
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            // All parsers read the same buffer, and nothing here restores its position between
            // them.
            ImageHeaderParser.ImageType type = parser.getType(byteBuffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
