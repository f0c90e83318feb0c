package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass as LightClassDescriptor

/**
 * Adds the backing LightClassDescriptor to annotation, modality and name data.
 */
interface JavaClassOwner : AnnotationOwner2, ModalDescriptor, NamedMember {
    val javaClass: LightClassDescriptor
}
