package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

/**
 * This wraps a primitive Java class. void gives a null type; any other class is looked up by name,
 * e.g. "int".
 */
internal class ReflectPrimitiveType(private val reflectType: Class<*>) : o27(), p57 {
    override val annotations: Collection<u47> = fp6.h()

    // void has no primitive type
    override val type: PrimitiveType?
        get() = if (R() == Void.TYPE) null else JvmPrimitiveType.get(R().name).primitiveType

    override fun R(): Class<*> {
        return reflectType
    }

    override fun m(): Boolean = false
}
