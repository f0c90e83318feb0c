package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ax6
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue as BaseReceiverContext
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitReceiver as dc7
import kotlin.reflect.jvm.internal.impl.types.KotlinType as hf7

class ReceiverContext(
        val declarationDescriptor: ax6,
        receiverType: hf7,
        parentContext: dc7?
): BaseReceiverContext(receiverType, parentContext), dc7 {

    /**
     * Prints only the descriptor, e.g. "Cxt { foo }". The receiver type and parent context are
     * omitted.
     */
    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
