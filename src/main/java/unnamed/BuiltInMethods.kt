package unnamed

import kotlin.collections.CollectionsKt___CollectionsKt

fun FunctionDescriptorExt.hasObjectParameter(): Boolean {
    val paramType = CollectionsKt___CollectionsKt.z0(parameters())?.type as? ClassifierType ?: return false
    val clazz = paramType.classifier() as? LightClassDescriptor ?: return false
    // Only a parameter whose qualified name is exactly java.lang.Object matches.
    return clazz.qualifiedName()?.asString() == "java.lang.Object"
}

/**
 * Matches equals(Object), toString() and hashCode() by name and parameters only.
 */
fun FunctionDescriptorExt.hasObjectMethodSignature(): Boolean =
    when (name.asString()) {
        "equals" -> hasObjectParameter()
        "toString", "hashCode" -> parameters().isEmpty()
        else -> false
    }

/**
 * All three checks must hold; the signature is only checked for function descriptors.
 */
fun JavaClassOwner.isBuiltInObjectMethod(): Boolean =
    ownerClass().hasFlag() && this is FunctionDescriptorExt && hasObjectMethodSignature()
