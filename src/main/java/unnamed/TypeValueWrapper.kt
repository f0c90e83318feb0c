/*
 * Constant value that holds an annotation descriptor and reports the annotation's own type as its
 * type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class TypeValueWrapper(value: AnnotationDescriptor) : kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue<AnnotationDescriptor>(value) {
    /**
     * The module argument is not used, because the descriptor already carries its type.
     */
    override fun getType(module: ModuleDescriptor): KotlinType {
        return value.type
    }
}
