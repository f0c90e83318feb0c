/*
 * Describes a function-like Java member through its value parameters, its return type and an
 * optional extension receiver, together with the owner and type parameters it inherits.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaValueParameter

interface FunctionDescriptorExt : JavaClassOwner, JavaTypeParameterListOwner {
    val valueParameters: List<JavaValueParameter>
    val returnType: JavaType

    /**
     * Derived only from extensionReceiverParameter, so implementers need not override it.
     */
    val hasExtensionReceiver: Boolean
        get() = extensionReceiverParameter != null

    val extensionReceiverParameter: JavaAnnotationArgument?
}
