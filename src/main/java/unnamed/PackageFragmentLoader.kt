package unnamed

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion as ClassInfo
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf as BuiltInsProtoExtensions
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite as ProtoExtensionRegistry

/**
 * Reads the version header, then parses the rest only if compatible; always closes the stream.
 */
fun InputStream.readPackageFragment(): Pair<ProtoBuf.PackageFragment?, ClassInfo> {
    return use {
        val version = (ClassInfo.Companion).readFrom(this)

        val fragment = when {
            version.isCompatible() -> {
                val extensions = ProtoExtensionRegistry.newInstance()
                BuiltInsProtoExtensions.registerAllExtensions(extensions)
                ProtoBuf.PackageFragment.parseFrom(this, extensions)
            }
            else -> null
        }
        fragment to version
    }
}
