package unnamed

/**
 * Pairs a member's type with whether it is inherited and whether it is final.
 */
interface TypedMemberInfo : JavaClassOwner {
    val isInherited: Boolean
    val isFinal: Boolean
    val type: KotlinType
}
