package unnamed

interface DescriptorProvider : BaseCameraSource {
    /**
     * AnnotationClassReference builds a fresh descriptor on each read of this property.
     */
    val descriptor: Annotation2
}
