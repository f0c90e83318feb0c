package unnamed

interface DeclarationResolver {
    /**
     * A null result means no class descriptor was resolved for javaClass.
     */
    fun resolveDeclaration(javaClass: LightClassDescriptor): ClassDescriptor?
}
