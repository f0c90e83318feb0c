package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionBase
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

/**
 * A star projection modelled as out Any?.
 */
class NullableAnyTypeProjection(kotlinBuiltIns: KotlinBuiltIns) : TypeProjectionBase() {
    private val type: AbstractKotlinType = kotlinBuiltIns.nullableAnyType
    override fun getType(): AbstractKotlinType = type
    override fun isStarProjection(): Boolean = true
    override fun getProjectionKind(): Variance = Variance.OUT_VARIANCE

    /**
     * Returns itself, because the nullable Any type does not depend on the refiner.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeProjection = this@NullableAnyTypeProjection
}
