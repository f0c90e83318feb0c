/*
 * Describes a star projection for the reflection type system, whose type is the built-in nullable
 * Any and whose variance is out.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionBase
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class NullableAnyTypeProjection(kotlinBuiltIns: KotlinBuiltIns) : TypeProjectionBase() {
    private val type: KotlinType = kotlinBuiltIns.nullableAnyType
    override fun getType(): KotlinType = type
    override fun isStarProjection(): Boolean = true
    override fun getProjectionKind(): Variance = Variance.OUT_VARIANCE

    /**
     * The projection keeps no refiner-specific data, so every refiner gets this same instance
     * back.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeProjection = this@NullableAnyTypeProjection
}
