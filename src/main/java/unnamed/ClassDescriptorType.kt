/*
 * Wraps a class descriptor as an implicit this-receiver, so the class can act as its own receiver
 * during lookups. Its type is the descriptor's default type. Equality and hashing go by the
 * descriptor alone, so two wrappers of one class compare equal even when their originals differ.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitReceiver
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ThisClassReceiver
import kotlin.reflect.jvm.internal.impl.types.SimpleType

internal open class ClassDescriptorType(private val classDescriptor: ClassDescriptor, type: ClassDescriptorType?) : ImplicitReceiver,
    ThisClassReceiver {
    /**
     * Falls back to itself when no type is passed, so original is never null.
     */
    val original: ClassDescriptorType = type ?: this

    val descriptor = classDescriptor

    override fun getType(): SimpleType {
        return classDescriptor.getDefaultType()
    }

    override fun equals(t: Any?): Boolean {
        return classDescriptor == (t as? ClassDescriptorType)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    final override fun getClassDescriptor(): ClassDescriptor {
        return this.classDescriptor
    }

    override fun toString(): String {
        return "Class{${getType()}}"
    }
}
