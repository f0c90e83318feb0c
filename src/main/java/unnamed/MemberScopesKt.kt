/*
 * Adds two inline extensions on ClassDescriptor that get its member scope through helpers on
 * ModuleAwareClassDescriptor's companion, refined with the given KotlinTypeRefiner.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

/**
 * Variant that also applies the given type substitution to the scope.
 */
inline fun ClassDescriptor.substitutedMemberScope(typeSubstitution: TypeSubstitution, kotlinTypeRefiner: KotlinTypeRefiner): MemberScope =
    (ModuleAwareClassDescriptor.Companion).`getRefinedMemberScopeIfPossible$descriptors`(this, typeSubstitution, kotlinTypeRefiner)


/**
 * Variant with no substitution; only the refiner is passed through.
 */
inline fun ClassDescriptor.unsubstitutedMemberScope(kotlinTypeRefiner: KotlinTypeRefiner): MemberScope =
    (ModuleAwareClassDescriptor.Companion).`getRefinedUnsubstitutedMemberScopeIfPossible$descriptors`(this, kotlinTypeRefiner)
