package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.name.Name

// Collects the names of all scopes; yields null as soon as one scope has no names.
fun Iterable<MemberScope>.unionOfFunctionNames(): Set<Name>? {
    val result = HashSet<Name>()
    for (scope in this) {
        val functionNames = scope.getClassifierNames() ?: return null
        result.addAll(functionNames)
    }
    return result
}
