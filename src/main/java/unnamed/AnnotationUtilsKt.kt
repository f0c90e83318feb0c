/*
 * Extension helpers that wrap reflected Java annotations as ReflectJavaAnnotation, either all of
 * them or only the first whose class name matches.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * Compares each annotation class's ClassId, as a single FqName, with the argument; returns null
 * for an empty array or no match.
 */
fun Array<Annotation>.findAnnotation(fqName: FqName): ReflectJavaAnnotation? =
    this.firstOrNull { ReflectClassUtilKt.getClassId(it.annotationClass.java).asSingleFqName() == fqName }?.let(::ReflectJavaAnnotation)

fun Array<Annotation>.getAnnotations(): List<ReflectJavaAnnotation> = map(::ReflectJavaAnnotation)
