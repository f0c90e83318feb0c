package unnamed

import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * A star projection modelled as out Any?.
 */
class NullableAnyTypeProjection(kotlinBuiltIns: KotlinBuiltIns) : TypeProjectionBase() {
    override val type: AbstractKotlinType = kotlinBuiltIns.nullableAnyType
    override val isStarProjection: Boolean get() = true
    override val projectionKind: Variance get() = Variance.OUT_VARIANCE

    /**
     * Returns itself, because the nullable Any type does not depend on the refiner.
     */
    override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): TypeProjection = this@NullableAnyTypeProjection
}
