/*
 * Wraps the standard library's ListBuilder. build() casts its argument back to ListBuilder, so a
 * list made any other way throws ClassCastException.
 */
package unnamed

import kotlin.collections.builders.ListBuilder

public fun <E : Any?> build(builder: kotlin.collections.MutableList<E>): kotlin.collections.List<E> {
    return (builder as ListBuilder<E>).build()
}
/**
 * Reuses the array only for varargs whose runtime class is exactly Array<Any?>; any other array is
 * copied into a new one.
 */
internal fun <T : kotlin.Any?> kotlin.Array<out T>.copyToArrayOfAny(isVarargs: kotlin.Boolean): kotlin.Array<kotlin.Any?> =
            if (isVarargs && this.javaClass == kotlin.Array<kotlin.Any?>::class.java)
                this as kotlin.Array<kotlin.Any?>
            else
                java.util.Arrays.copyOf(this, this.size, kotlin.Array<kotlin.Any?>::class.java)
public fun <E> newListBuilder(): MutableList<E> {
    return ListBuilder<E>()
}
public fun <E> newListBuilder(capacity: Int): MutableList<E> {
    return ListBuilder<E>(capacity)
}
/**
 * The returned list holds one element and cannot be changed.
 */
public fun <T> singletonListOf(element: T): kotlin.collections.List<T> =
        java.util.Collections.singletonList(element)
