package unnamed

class TypeValueWrapper(value: AnnotationItem) : ValueWrapper<AnnotationItem>(value) {
    /**
     * The module is ignored; the stored annotation's type is returned directly.
     */
    override fun backToTypeValue(module: ModuleDescriptor): KotlinType {
        return value.type
    }
}
