/*
 * Wraps another Annotations and exposes only annotations whose FqName passes fqNameFilter; a
 * descriptor without an fqName never matches. The name lookups apply the filter first and query
 * the delegate only when it passes.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

class FilteredAnnotations(
    private val delegate: Annotations,
    private val negated: Boolean,
    private val fqNameFilter: (FqName) -> Boolean
) : Annotations {
    constructor(
        delegate: Annotations,
        fqNameFilter: (FqName) -> Boolean
    ) : this(delegate, negated = true, fqNameFilter)

    fun AnnotationDescriptor.matches(): Boolean {
        val fqName = fqName ?: return false
        return fqNameFilter(fqName)
    }

    override fun isEmpty(): Boolean {
        // With negated true, set by the secondary constructor, this returns true when no
        // annotation matches. With negated false it returns true when some annotation matches.
        return delegate.any { it.matches() }.let { if (negated) !it else it }
    }

    override fun iterator() = delegate.filter { it.matches() }.iterator()

    override fun hasAnnotation(fqName: FqName) = if (fqNameFilter(fqName)) delegate.hasAnnotation(fqName) else false

    override fun findAnnotation(fqName: FqName) = if (fqNameFilter(fqName)) delegate.findAnnotation(fqName) else null
}
