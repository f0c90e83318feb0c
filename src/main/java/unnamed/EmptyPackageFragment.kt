package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement as BasePackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation as Annotation2
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass as LightClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage as MemberScopeContract
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

class EmptyPackageFragment(private val fqName: FqName) : BasePackageFragment(), MemberScopeContract {
    override fun findAnnotation(fqName: FqName): Annotation2? = null
    override fun isDeprecatedInJavaDoc(): Boolean = false
    override fun getAnnotations(): List<Annotation2> = emptyList()

    /**
     * Equality and hashing rest only on the package name, so fragments for the same name compare
     * equal.
     */
    override fun equals(other: Any?) = other is EmptyPackageFragment && getFqName() == other.getFqName()

    override fun hashCode() = getFqName().hashCode()

    override fun getSubPackages(): Collection<MemberScopeContract> = 
        emptyList()
    
    override fun getClasses(nameFilter: (Name) -> Boolean): Collection<LightClassDescriptor> = 
        emptyList()
    
    override fun getFqName(): FqName = fqName

    /**
     * Renders as the class name, ": ", then the package name.
     */
    override fun toString() = this::class.java.name + ": " + getFqName()
}
