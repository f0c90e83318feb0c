/*
 * Builds read-only and insertion-ordered sets, and returns the shared empty set when there are no
 * elements, a singleton when there is one element, and the receiver when there are more.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

fun <T> emptySet(): Set<T> = kotlin.collections.emptySet()

fun <T> linkedSetOf(vararg elements: T): LinkedHashSet<T> {
    // Presized with mapCapacity of the element count; duplicates keep their first position in
    // vararg order.
    return elements.toCollection(LinkedHashSet<T>(mapCapacity(elements.size)))
}

fun <T> setOf(vararg elements: T): Set<T> {
    return if (elements.size > 0) elements.toSet() else emptySet()
}

fun <T> Set<T>.optimizeReadOnlySet(): Set<T> {
   return when (this.size) {
      0 -> {
         emptySet()
      }
      1 -> {
         singletonSet(this.iterator().next())
      }
      else -> {
         this
      }
   }
}
