package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/**
 * Forwards to MemberScopeProvider, passing this descriptor first.
 */
inline fun ClassDescriptor2.substitutedMemberScope(typeSubstitution: TypeSubstitution, kotlinTypeRefiner: KotlinTypeRefiner): MemberScope =
    MemberScopeProvider.substitutedMemberScope(this, typeSubstitution, kotlinTypeRefiner)


inline fun ClassDescriptor2.unsubstitutedMemberScope(kotlinTypeRefiner: KotlinTypeRefiner): MemberScope =
    MemberScopeProvider.unsubstitutedMemberScope(this, kotlinTypeRefiner)
