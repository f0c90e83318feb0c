/*
 * Abstract simple type whose withNullability and withAttributes must return the same kind. Its
 * toString builds debug text from each annotation in brackets, then the constructor, any arguments
 * in angle brackets, and "?" when nullable.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker

abstract class RenderableType : UnwrappedType(), SimpleTypeMarker, TypeArgumentListMarker {
    abstract override fun withNullability(nullable: Boolean): RenderableType

    abstract override fun withAttributes(newAttributes: TypeAttributes): RenderableType

    override fun toString() = StringBuilder().apply {
        annotations.forEach {
            append("[")
            append(DescriptorRenderer.DEBUG_TEXT.renderAnnotation(it))
            append("] ")
        }
        append(constructor)
        // Two arguments a and b append "<a, b>", while an empty list appends nothing.
        if (arguments.isNotEmpty()) arguments.joinTo(this, ", ", "<", ">")
        if (isMarkedNullable) append("?")
    }.toString()
}
