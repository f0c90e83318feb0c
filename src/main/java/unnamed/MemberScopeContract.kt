package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement as AnnotatedElement2
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass as LightClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * A named scope that carries annotations and can list nested scopes of the same type.
 */
interface MemberScopeContract : AnnotationOwner2, AnnotatedElement2 {
    val descriptorName: FqName
    fun getClassDescriptors(nameFilter: Function1<Name, Boolean>): Collection<LightClassDescriptor>
    val declaredScopes: Collection<MemberScopeContract>
}
