package unnamed

class EmptyPackageFragment(private val fqName: FqName) : BasePackageFragment(), MemberScopeContract {
    override fun findAnnotation(fqName: FqName): Annotation2? = null
    override fun isEmpty(): Boolean = false
    override fun getAnnotations(): List<Annotation2> = emptyList()

    /**
     * Equality and hashing rest only on the package name, so fragments for the same name compare
     * equal.
     */
    override fun equals(other: Any?) = other is EmptyPackageFragment && getDescriptorName() == other.getDescriptorName()

    override fun hashCode() = getDescriptorName().hashCode()

    override fun getDeclaredScopes(): Collection<MemberScopeContract> = 
        emptyList()
    
    override fun contributedDescriptors(nameFilter: (Name) -> Boolean): Collection<LightClassDescriptor> = 
        emptyList()
    
    override fun getDescriptorName(): FqName = fqName

    /**
     * Renders as the class name, ": ", then the package name.
     */
    override fun toString() = this::class.java.name + ": " + getDescriptorName()
}
