/*
 * Builds a TypeCheckerState from the kotlin-reflect internal type checker, using default context,
 * preparator and refiner objects unless the caller passes others.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypePreparator
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext

/**
 * Callers can only choose the two equality flags and the three helpers; the third constructor
 * argument is always passed as true.
 */
fun createTypeCheckerState(isErrorTypeEqualsToAnything: Boolean, isStubTypeEqualsToAnything: Boolean = true,
 typeSystemContext: TypeSystemContext = SimpleClassicTypeSystemContext.INSTANCE,
 kotlinTypePreparator: KotlinTypePreparator = KotlinTypePreparator.Default.INSTANCE,
 kotlinTypeRefiner: KotlinTypeRefiner = KotlinTypeRefiner.Default.INSTANCE) : TypeCheckerState
= TypeCheckerState(isErrorTypeEqualsToAnything, isStubTypeEqualsToAnything, true, typeSystemContext, kotlinTypePreparator, kotlinTypeRefiner)
