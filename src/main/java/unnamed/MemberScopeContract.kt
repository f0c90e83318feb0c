/*
 * A Java element that owns annotations, has a fully qualified name and can list its classes by a
 * name predicate. It can also hold nested scopes of the same kind, so scopes can form a tree.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

interface MemberScopeContract : AnnotationOwner2, JavaElement {
    val descriptorName: FqName
    /**
     * nameFilter is applied to class Names to pick which JavaClass entries are returned.
     */
    fun getClassDescriptors(nameFilter: Function1<Name, Boolean>): Collection<JavaClass>
    val declaredScopes: Collection<MemberScopeContract>
}
