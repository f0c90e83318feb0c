package unnamed

internal open class ClassDescriptorType(val classDescriptor: ClassDescriptor, type: ClassDescriptorType?) : TypeProvider,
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

    final override fun getResource(): ClassDescriptor {
        return this.classDescriptor
    }

    override fun toString(): String {
        return "Class{${getType()}}"
    }
}
