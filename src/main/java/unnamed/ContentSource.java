package unnamed;

import java.io.IOException;

public interface ContentSource extends Closeable2 {
    String getType();

    /**
     * Reading the length can fail with an IOException.
     */
    long getLength() throws IOException;

    boolean isComplete();
}
