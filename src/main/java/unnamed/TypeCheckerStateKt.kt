package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypePreparator

/**
 * Builds a TypeCheckerState with the third constructor flag always true and library defaults for
 * the remaining collaborators.
 */
fun createTypeCheckerState(isErrorTypeEqualsToAnything: Boolean, isStubTypeEqualsToAnything: Boolean = true,
 typeSystemContext: TypeSystemContext = TypeCheckerDefaults.INSTANCE,
 kotlinTypePreparator: KotlinTypePreparator = KotlinTypePreparator.Default,
 kotlinTypeRefiner: KotlinTypeRefiner = KotlinTypeRefiner.Default) : TypeCheckerState
= TypeCheckerState(isErrorTypeEqualsToAnything, isStubTypeEqualsToAnything, true, typeSystemContext, kotlinTypePreparator, kotlinTypeRefiner)
