package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType as JavaTypeWrapper
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassObjectAnnotationArgument as ScreenCameraSource
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType as CameraOrientation
import kotlin.reflect.jvm.internal.impl.name.Name as m87

class ClassLiteralDescriptor(name: m87?, val klass: Class<*>) : AnnotationArgument(name),
    ScreenCameraSource {
    override fun getReferencedType(): CameraOrientation {
        // Derived from klass on every call.
        return (JavaTypeWrapper.Factory).create(klass)
    }
}
