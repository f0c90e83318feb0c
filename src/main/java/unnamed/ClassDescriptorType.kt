package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitReceiver as TypeProvider
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ThisClassReceiver as ResourceProvider
import kotlin.reflect.jvm.internal.impl.types.SimpleType as RenderableType

internal open class ClassDescriptorType(private val classDescriptor: ClassDescriptor, type: ClassDescriptorType?) : TypeProvider,
    ResourceProvider {
    val original: ClassDescriptorType = type ?: this

    val descriptor = classDescriptor

    override fun getType(): RenderableType {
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
