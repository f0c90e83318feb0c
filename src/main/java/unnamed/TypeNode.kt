/*
 * A singly linked list node: a KotlinType plus the next node, which is null at the tail.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType

class TypeNode(val type: KotlinType, val next: TypeNode?)
