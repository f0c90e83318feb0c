package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor as AnnotationItem
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue as ValueWrapper
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class TypeValueWrapper(value: AnnotationItem) : ValueWrapper<AnnotationItem>(value) {
    /**
     * The module is ignored; the stored annotation's type is returned directly.
     */
    override fun getType(module: ModuleDescriptor): KotlinType {
        return value.type
    }
}
