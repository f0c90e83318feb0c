package unnamed

object EnhancedTypeDescriptor : AnnotationDescriptor {

    /**
     * Marker only: reading any property throws IllegalStateException.
     */
    private fun fail(): Nothing = error("No methods should be called on this descriptor. Only its presence matters")

    override fun toString(): String = "[EnhancedType]"

    override val type: KotlinType
        get() = fail()
    override val allValueArguments: Map<Name, ConstantValue<*>>
        get() = fail()
    override val source: SourceElement
        get() = fail()
}
