/*
 * Gives type constructors equality and hashing based on their classifier descriptor. hashCode
 * caches the hash of the fully qualified name for comparable descriptors (not error, not local),
 * and the identity hash for any other. equals filters by that hash, then parameter count, then
 * comparability, and passes the final match to the subclass's isEqualTo. isSameClassifier lets
 * subclasses compare two classifiers by name and chain of containing declarations.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

/**
 * Representation of a type constructor.
 */
abstract class AbstractTypeConstructor : TypeConstructor {
    /**
     * Zero means not yet computed, so a hash that really is 0 is recomputed on each call, giving
     * the same value.
     */
    private var hashCodeCache = 0

    abstract override fun getDeclarationDescriptor(): ClassifierDescriptor
    protected abstract fun isEqualTo(descriptor: ClassifierDescriptor): Boolean

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ((other !is TypeConstructor)) return false
        // This cheap check rejects most mismatches before any descriptor work, so a constructor
        // whose hashCode follows another scheme is never equal here.
        if (other.hashCode() != hashCode()) return false // optimization
        if (other.parameters.size != parameters.size) return false

        val first = declarationDescriptor
        val second = other.declarationDescriptor ?: return false

        // if one of the descriptors can not be compared, we don't compare it via FQN
        if (!canBeCompared(first) || !canBeCompared(second)) {
            return false
        }

        return isEqualTo(second)
    }

    /**
     * Walks both parent chains in step, matching names at each level. Example: A in B in package p
     * against A in C in p fails at B versus C. A chain ending in null first gives true.
     */
    protected fun isSameClassifier(first: ClassifierDescriptor, second: ClassifierDescriptor): Boolean {
        if (first.name != second.name) return false

        var firstParent: DeclarationDescriptor? = first.containingDeclaration
        var secondParent: DeclarationDescriptor? = second.containingDeclaration
        while (firstParent != null && secondParent != null) {
            if (firstParent is ModuleDescriptor) return secondParent is ModuleDescriptor
            if (secondParent is ModuleDescriptor) return false

            if (firstParent is PackageFragmentDescriptor) return secondParent is PackageFragmentDescriptor && firstParent.fqName == secondParent.fqName
            if (secondParent is PackageFragmentDescriptor) return false

            if (firstParent.name != secondParent.name) return false

            firstParent = firstParent.containingDeclaration
            secondParent = secondParent.containingDeclaration
        }

        return true
    }

    private fun canBeCompared(descriptor: ClassifierDescriptor) =
        !ErrorUtils.isError(descriptor) && !DescriptorUtils.isLocal(descriptor)

    override fun hashCode(): Int {
        if (hashCodeCache != 0) return hashCodeCache

        val descriptor = declarationDescriptor
        // Example: two comparable descriptors named p.A both hash to the hash of "p.A", so
        // separate constructor instances can still be equal.
        hashCodeCache = if (canBeCompared(descriptor)) DescriptorUtils.getFqNameSafe(descriptor).hashCode() else System.identityHashCode(this)

        return hashCodeCache
    }
}
