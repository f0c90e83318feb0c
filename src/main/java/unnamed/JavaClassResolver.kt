package unnamed

class JavaClassResolver : DeclarationResolver {
    /**
     * This must be set before resolveDeclaration runs, or the lateinit access throws.
     */
    lateinit var resolver: ClassResolver
    override fun resolveDeclaration(javaClass: LightClassDescriptor): ClassDescriptor2 {
        return resolver.resolveClass(javaClass)
    }

}
