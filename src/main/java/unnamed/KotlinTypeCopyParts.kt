package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeConstructor

/**
 * The pieces the copies' own type classes ([AbstractKotlinType], [RenderableType]) name: kotlin-reflect's
 * UnwrappedType can't be their base (its only constructor is its own), so they stand on these.
 */
abstract class UnwrappedType : AbstractKotlinType() {
    abstract fun withNullability(nullable: Boolean): UnwrappedType

    abstract fun withAttributes(newAttributes: TypeAttributes): UnwrappedType
}

/** What a type's annotations are read from. */
interface TypeDeclaration : Annotated

fun annotationsOf(declaration: TypeDeclaration): Annotations = declaration.annotations

/** TypeUtilsKt3's isTypeParameterLike (kotlin-reflect's isError) for a copy's type: an error type's constructor. */
fun isTypeParameterLike(type: AbstractKotlinType): Boolean = type.constructor is ErrorTypeConstructor

object TypeEqualityChecker {
    fun equalTypes(first: TypeAttributes, second: TypeAttributes): Boolean = first == second
}

/** renderAnnotation with the library's default (no use-site target), which the jar, without Kotlin metadata, doesn't show. */
fun DescriptorRenderer.renderAnnotation(annotation: AnnotationDescriptor): String = renderAnnotation(annotation, null)
