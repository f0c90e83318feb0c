/*
 * A Java type model that also exposes its classifier, which may be null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifier

interface TypeClassifierHolder : JavaType {
    val classifier: JavaClassifier?
}
