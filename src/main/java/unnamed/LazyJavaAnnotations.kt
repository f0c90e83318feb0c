package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations

/**
 * Each call builds a new LazyJavaAnnotations bound to this context and annotationsOwner.
 */
fun JavaResolverContext.lazyJavaAnnotations(annotationsOwner: AnnotationOwner): Annotations =
    LazyJavaAnnotations(this, annotationsOwner)
