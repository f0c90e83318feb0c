/*
 * Represents a class descriptor as an implicit receiver of a given Kotlin type, chained to an
 * optional enclosing receiver through the base class. toString shows only the descriptor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitReceiver
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ReceiverContext(
        val declarationDescriptor: ClassDescriptor,
        receiverType: KotlinType,
        parentContext: ImplicitReceiver?
): AbstractReceiverValue(receiverType, parentContext), ImplicitReceiver {

    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
