/*
 * Maps a fully qualified name to an input stream, or to null.
 */
package unnamed

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.name.FqName

interface StreamLoader {
    fun openStream(fqName: FqName): InputStream?
}
