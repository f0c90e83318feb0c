/*
 * Lookup contract, extending StreamLoader, that resolves a JavaClass or a ClassId to a
 * LookupResult. A LookupResult either carries a Kotlin class source with optional bytes, or only
 * bytes.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.name.ClassId

interface ClassFinder : StreamLoader {
    fun findClass(descriptor: JavaClass): LookupResult

    fun findFile(classId: ClassId): LookupResult

    sealed class LookupResult {
        val binaryClass: KotlinClassSource?
            get() = (this as? Found)?.kotlinJvmBinaryClass

        class Found(val kotlinJvmBinaryClass: KotlinClassSource, val bytes: ByteArray? = null) : LookupResult()

        class BytesOnly : LookupResult() {
            var bytes: ByteArray? = null
        }
    }
}
