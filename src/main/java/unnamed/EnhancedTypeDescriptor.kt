/*
 * A singleton annotation descriptor used purely as a marker whose presence is what counts:
 * getType, getAllValueArguments and getSource all throw, and only toString and getFqName answer,
 * the latter through the interface's default implementation.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

object EnhancedTypeDescriptor : AnnotationDescriptor {

    /**
     * Throws IllegalStateException through error, with a message naming the marker.
     */
    private fun fail(): Nothing = error("No methods should be called on this descriptor. Only its presence matters")

    override fun toString(): String = "[EnhancedType]"

    override fun getType(): KotlinType = fail()
    override fun getAllValueArguments(): Map<Name, ConstantValue<*>> = fail()
    override fun getSource(): SourceElement = fail()
    override fun getFqName(): FqName? = AnnotationDescriptor.DefaultImpls.getFqName(this)
}
