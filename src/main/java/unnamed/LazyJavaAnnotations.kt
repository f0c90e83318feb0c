package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext as JavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner as AnnotationOwner

/**
 * Each call builds a new LazyJavaAnnotations bound to this context and annotationsOwner.
 */
fun JavaResolverContext.lazyJavaAnnotations(annotationsOwner: AnnotationOwner): Annotations =
    LazyJavaAnnotations(this, annotationsOwner, false)
