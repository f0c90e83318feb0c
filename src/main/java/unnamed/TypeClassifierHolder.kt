package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType as SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifier as AnnotatedElement2

/**
 * A null classifier means none is available, and callers must handle that.
 */
interface TypeClassifierHolder : SourceElement {
    val classifier: AnnotatedElement2?
}
