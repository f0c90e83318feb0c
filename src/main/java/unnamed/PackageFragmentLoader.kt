/*
 * Reads a built-ins package fragment from a stream, with the binary version header first and the
 * protobuf body parsed only when that version is compatible.
 */
package unnamed

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

fun InputStream.readPackageFragment(): Pair<ProtoBuf.PackageFragment?, BuiltInsBinaryVersion> {
    // use closes the stream afterwards, even when reading or parsing throws.
    return use {
        // Must run before parsing, since the version and the fragment are read in sequence from
        // the same stream.
        val version = (BuiltInsBinaryVersion.Companion).readFrom(this)

        val fragment = when {
            // On an incompatible version the fragment is null, but the version is still returned.
            version.isCompatible() -> {
                val extensions = ExtensionRegistryLite.newInstance()
                BuiltInsProtoBuf.registerAllExtensions(extensions)
                ProtoBuf.PackageFragment.parseFrom(this, extensions)
            }
            else -> null
        }
        fragment to version
    }
}
