package unnamed

/**
 * A named scope that carries annotations and can list nested scopes of the same type.
 */
interface MemberScopeContract : AnnotationOwner2, AnnotatedElement2 {
    val descriptorName: FqName
    fun getClassDescriptors(nameFilter: Function1<Name, Boolean>): Collection<LightClassDescriptor>
    val declaredScopes: Collection<MemberScopeContract>
}
