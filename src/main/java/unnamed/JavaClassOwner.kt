package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass

/**
 * Adds the backing JavaClass to annotation, modality and name data.
 */
interface JavaClassOwner : AnnotationOwner2, ModalDescriptor, NamedMember {
    val javaClass: JavaClass
}
