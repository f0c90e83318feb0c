/*
 * Abstract Closeable base that declares no members of its own.
 */
package unnamed;

import java.io.Closeable;

public abstract class CloseableResource implements Closeable {
}
