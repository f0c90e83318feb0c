package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument as ValueSource
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType as CameraOrientation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner as TypeContainer
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaValueParameter as ValueParameterDescriptor2

interface FunctionDescriptorExt : JavaClassOwner, TypeContainer {
    val valueParameters: List<ValueParameterDescriptor2>
    val returnType: CameraOrientation

    /**
     * Derived from extensionReceiverParameter, so it is true exactly when that parameter is
     * non-null.
     */
    val hasExtensionReceiver: Boolean
        get() = extensionReceiverParameter != null

    val extensionReceiverParameter: ValueSource?
}
