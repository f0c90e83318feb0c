/*
 * Adds inheritance, finality and Kotlin type to JavaClassOwner's contract.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface TypedMemberInfo : JavaClassOwner {
    val isInherited: Boolean
    override val isFinal: Boolean
    val type: KotlinType
}
