/*
 * Models a Java package with the given qualified name that holds nothing: it has no annotations,
 * subpackages or classes, and it is never deprecated.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

class EmptyPackageFragment(private val fqName: FqName) : ReflectJavaElement(), JavaPackage {
    /**
     * Lookups always miss, which matches getAnnotations returning an empty list.
     */
    override fun findAnnotation(fqName: FqName): JavaAnnotation? = null
    override fun isDeprecatedInJavaDoc(): Boolean = false
    override fun getAnnotations(): List<JavaAnnotation> = emptyList()

    /**
     * Equality and hashing rest only on the qualified name, so two instances for one name are
     * interchangeable as map keys.
     */
    override fun equals(other: Any?) = other is EmptyPackageFragment && getFqName() == other.getFqName()

    override fun hashCode() = getFqName().hashCode()

    override fun getSubPackages(): Collection<JavaPackage> = 
        emptyList()
    
    /**
     * nameFilter is never invoked, so every filter yields the same empty result.
     */
    override fun getClasses(nameFilter: (Name) -> Boolean): Collection<JavaClass> = 
        emptyList()
    
    override fun getFqName(): FqName = fqName

    override fun toString() = this::class.java.name + ": " + getFqName()
}
