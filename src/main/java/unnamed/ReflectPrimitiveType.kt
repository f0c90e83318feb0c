package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType as o27
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation as u47
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPrimitiveType as p57
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

/**
 * This wraps a primitive Java class. void gives a null type; any other class is looked up by name,
 * e.g. "int".
 */
internal class ReflectPrimitiveType(private val reflectType: Class<*>) : o27(), p57 {
    private val annotations: Collection<u47> = emptyList()
    override fun getAnnotations(): Collection<u47> = annotations

    // void has no primitive type
    override fun getType(): PrimitiveType? =
        if (getReflectType() == Void.TYPE) null else JvmPrimitiveType.get(getReflectType().name).primitiveType

    override fun getReflectType(): Class<*> {
        return reflectType
    }

    override fun isDeprecatedInJavaDoc(): Boolean = false
}
