/*
 * Models a JVM primitive Class for Kotlin reflection and maps the class name to a PrimitiveType
 * through JvmPrimitiveType. It always reports no annotations and is never deprecated in Javadoc.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPrimitiveType
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

internal class ReflectPrimitiveType(private val reflectType: Class<*>) : ReflectJavaType(), JavaPrimitiveType {
    /**
     * One empty list is kept, so getAnnotations returns the same instance on every call.
     */
    private val annotations: Collection<JavaAnnotation> = emptyList()
    override fun getAnnotations(): Collection<JavaAnnotation> = annotations

    // void has no primitive type
    override fun getType(): PrimitiveType? =
        if (getReflectType() == Void.TYPE) null else JvmPrimitiveType.get(getReflectType().name).primitiveType

    override fun getReflectType(): Class<*> {
        return reflectType
    }

    override fun isDeprecatedInJavaDoc(): Boolean = false
}
