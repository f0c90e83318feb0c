/*
 * Exposes a runtime Class as a class-literal annotation argument, so the reflection model can read
 * it as a JavaType.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassObjectAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType
import kotlin.reflect.jvm.internal.impl.name.Name

class ClassLiteralDescriptor(name: Name?, val klass: Class<*>) : AnnotationArgument(name),
    JavaClassObjectAnnotationArgument {
    override fun getReferencedType(): JavaType {
        // Derived from klass on every call.
        return (ReflectJavaType.Factory).create(klass)
    }
}
