package unnamed

import kotlin.reflect.jvm.internal.impl.types.AbstractNullabilityChecker as AbstractTypeChecker
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypesKt
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType as TypeConstructorMarker
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext as TypeCheckerContextFactory

object StrictTypeChecker {
    fun isCompatible(type: TypeConstructorMarker): Boolean {
        return AbstractTypeChecker.INSTANCE.hasNotNullSupertype(
            TypeCheckerContextFactory.INSTANCE.newTypeCheckerState(false, true),
            FlexibleTypesKt.lowerIfFlexible(type),
            TypeCheckerState.SupertypesPolicy.LowerIfFlexible.INSTANCE,
        )
    }
}
