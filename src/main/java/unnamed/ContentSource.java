/*
 * Closeable content exposing a type, a length that may throw IOException, and a completion flag.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface ContentSource extends Closeable {
    String getType();

    long getLength() throws IOException;

    boolean isComplete();
}
