package unnamed

import kotlin.reflect.jvm.internal.impl.types.typeUtil.a

/**
 * Pairs type parameters by position. zip drops any parameters beyond the shorter list.
 */
fun createSubstitutor(from: ClassDescriptor, to: ClassDescriptor): TypeSubstitutor {
    from.declaredTypeParameters.size
    to.declaredTypeParameters.size
    return TypeSubstitutor.create(
        from.declaredTypeParameters.map { it.typeConstructor }
            .zip(to.declaredTypeParameters.map { it.defaultType.a() })
            .toMap()
    )
}
