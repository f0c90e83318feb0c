/*
 * Recognizes functions on Java interfaces that restate the java.lang.Object methods equals,
 * hashCode and toString, checking the name first and then the parameter list that name requires.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType

fun FunctionDescriptorExt.hasObjectParameter(): Boolean {
    // Exactly one parameter whose type resolves to a Java class is required; no parameter, several
    // parameters or an unresolved type gives false.
    val paramType = valueParameters.singleOrNull()?.type as? JavaClassifierType ?: return false
    val clazz = paramType.classifier as? JavaClass ?: return false
    return clazz.fqName?.asString() == "java.lang.Object"
}

fun FunctionDescriptorExt.hasObjectMethodSignature(): Boolean =
    when (name.asString()) {
        "equals" -> hasObjectParameter()
        "toString", "hashCode" -> valueParameters.isEmpty()
        else -> false
    }

/**
 * The interface check comes first, so class members are rejected before any signature work.
 */
fun JavaClassOwner.isBuiltInObjectMethod(): Boolean =
    javaClass.isInterface && this is FunctionDescriptorExt && hasObjectMethodSignature()
