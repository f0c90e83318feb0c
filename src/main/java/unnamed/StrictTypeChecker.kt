/*
 * Asks the reflection type checker whether a type has a non-nullable supertype. A flexible type is
 * first reduced to its lower bound, and each call uses a fresh checker state.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.AbstractNullabilityChecker
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypesKt
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext

object StrictTypeChecker {
    fun isCompatible(type: kotlin.reflect.jvm.internal.impl.types.UnwrappedType): Boolean {
        return AbstractNullabilityChecker.INSTANCE.hasNotNullSupertype(
            SimpleClassicTypeSystemContext.INSTANCE.newTypeCheckerState(false, true),
            FlexibleTypesKt.lowerIfFlexible(type),
            TypeCheckerState.SupertypesPolicy.LowerIfFlexible.INSTANCE,
        )
    }
}
