package unnamed

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer

abstract class RenderableType : UnwrappedType(), SimpleTypeMarker, TypeArgumentListMarker {
    abstract override fun withNullability(nullable: Boolean): RenderableType

    abstract override fun withAttributes(newAttributes: TypeAttributes): RenderableType

    override fun toString() = StringBuilder().apply {
        annotations.forEach {
            append("[")
            append(DescriptorRenderer.j.renderAnnotation(it))
            append("] ")
        }
        append(constructor)
        if (arguments.isNotEmpty()) arguments.joinTo(this, ", ", "<", ">")
        if (isMarkedNullable) append("?")
    }.toString()
}
