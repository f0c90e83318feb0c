/*
 * createSetBuilder returns a SetBuilder typed as Set, which build2 casts back and builds; any
 * other Set passed to build2 throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")

package unnamed

import java.util.Collections
import kotlin.collections.builders.SetBuilder

public inline fun <E> build2(builder: Set<E>): Set<E> {
    @Suppress("UNCHECKED_CAST")
    return (builder as SetBuilder<E>).build()
}

public inline fun <E> createSetBuilder(size: Int): Set<E> {
    return SetBuilder(size)
}

public fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)
