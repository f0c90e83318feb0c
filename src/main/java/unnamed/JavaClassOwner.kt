package unnamed

/**
 * Adds the backing LightClassDescriptor to annotation, modality and name data.
 */
interface JavaClassOwner : AnnotationOwner2, ModalDescriptor, NamedMember {
    val javaClass: LightClassDescriptor
}
