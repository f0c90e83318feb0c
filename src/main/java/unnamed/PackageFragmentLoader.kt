package unnamed

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

/**
 * Reads the version header, then parses the rest only if compatible; always closes the stream.
 */
fun InputStream.readPackageFragment(): Pair<ProtoBuf.PackageFragment?, ClassInfo> {
    return use {
        val version = ClassInfo.readFrom(this)

        val fragment = when {
            version.isCompatible() -> {
                val extensions = ProtoExtensionRegistry.newInstance()
                BuiltInsProtoExtensions.registerAll(extensions)
                ProtoBuf.PackageFragment.parseFrom(this, extensions)
            }
            else -> null
        }
        fragment to version
    }
}
