/*
 * Merges collections into insertion-ordered sets and filters nullable member scopes into a
 * SmartList, dropping nulls and the empty-scope singleton.
 */
package unnamed

import java.util.LinkedHashSet
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

fun <T> Collection<T>?.plusCollections(collection: Collection<T>): Collection<T>? {
    val a = this
    // An empty addition returns the receiver unchanged, even when that is null.
    if (collection.isEmpty()) return a
    if (a == null) return collection
    // A LinkedHashSet receiver is mutated in place and returned, so callers share it; any other
    // receiver is copied first.
    if (a is LinkedHashSet<T>) {
        a.addAll(collection)
        return a
    }
    val result = LinkedHashSet(a)
    result.addAll(collection)
    return result
}

// Collects the non-null scopes, leaving out the shared MemberScope.a.b instance
fun filterScopes(scopes: Iterable<MemberScope?>): SmartList<MemberScope> {
    val result = SmartList<MemberScope>()
    for (scope in scopes) {
        if (scope != null && scope !== MemberScope.Empty.INSTANCE) {
            result.add(scope)
        }
    }
    return result
}
