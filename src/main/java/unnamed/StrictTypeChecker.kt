package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState

object StrictTypeChecker {
    fun isCompatible(type: TypeConstructorMarker): Boolean {
        return AbstractTypeChecker.isSubtypeOf(
            TypeCheckerContextFactory.createContext(false, true),
            type.typeOf(),
            TypeCheckerState.b.b_2.a,
        )
    }
}
