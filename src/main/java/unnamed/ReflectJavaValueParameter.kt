package unnamed

class ReflectJavaValueParameter(
    override val type: JavaTypeWrapper,
    private val reflectAnnotations: Array<out Annotation>,
    private val nameString: String?,
    override val isVararg: Boolean
) : ReflectJavaElement(), ValueParameterDescriptor2 {

    /**
     * A null nameString yields a null name; otherwise it goes through Name.identifier.
     */
    override val name: Name?
        get() = nameString?.let(Name::identifier)

    override fun findAnnotation(fqName: FqName) = reflectAnnotations.findAnnotation(fqName)

    override val annotations: List<ReflectJavaAnnotation>
        get() = reflectAnnotations.getAnnotations()

    /**
     * Reflected parameters are never reported as hidden.
     */
    override val isHidden: Boolean
        get() = false

    override fun toString(): String {
        return "${ReflectJavaValueParameter::class.java.name}: ${if (isVararg) "vararg " else ""}$name: $type"
    }
}
