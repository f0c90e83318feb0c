/*
 * Stands in for a Kotlin package when full reflection is absent. It wraps the JVM class that holds
 * the package's declarations, throws KotlinReflectionNotSupportedError when its members are read,
 * and says so in toString.
 */
package unnamed

import kotlin.jvm.KotlinReflectionNotSupportedError
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KCallable

class PackageReference(
    public override val jClass: Class<*>,
    private val moduleName: String
) : ClassBasedDeclarationContainer {
    override val members: Collection<KCallable<*>> get() = throw KotlinReflectionNotSupportedError()

    /**
     * Equality and hash use only jClass. moduleName never affects them.
     */
    override fun equals(other: Any?): Boolean =
        other is PackageReference && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        jClass.toString() + " (Kotlin reflection is not available)"
}
