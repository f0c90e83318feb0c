/*
 * Base for named visibility levels; comparison goes through Visibilities.compare, and toString
 * prints internalDisplayName, which defaults to name.
 */
package unnamed

abstract class Visibility(val name: String, val isPublicAPI: Boolean) {
    open val internalDisplayName: String get() = name

    open fun normalize(): Visibility = this

    open fun compareVisibility(visibility: Visibility): Int? = Visibilities.compare(this, visibility)

    final override fun toString(): String = internalDisplayName
}
