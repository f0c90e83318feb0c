/*
 * Computes the JVM erasure of a reflected classifier or type: a class erases to itself, a type
 * parameter to its first bound that is a class, else its first bound, else Any, and any other
 * classifier throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

/**
 * Bounds are erased recursively, so T : U with U : Number gives Number: U is not a class, so the
 * first bound U is used, and U erases to Number.
 */
internal fun KClassifier.jvmErasure(): KClass<*> {
    return when (this) {
        is KClass<*> -> this
        is KTypeParameter -> {
            // Prefer the first bound that is a class, not an interface or annotation class.
            upperBounds.firstOrNull { bound ->
                val descriptor = (bound as KTypeImpl).type.constructor.declarationDescriptor
                (descriptor as? ClassDescriptor)?.let { classDescriptor ->
                    classDescriptor.kind != ClassKind.INTERFACE && classDescriptor.kind != ClassKind.ANNOTATION_CLASS
                } ?: false
            }?.jvmErasure() ?: upperBounds.firstOrNull()?.jvmErasure() ?: Any::class
        }
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }
}

/**
 * A type with no classifier throws the same error as an unsupported classifier.
 */
internal fun KType.jvmErasure(): KClass<*> = classifier?.jvmErasure()
        ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
