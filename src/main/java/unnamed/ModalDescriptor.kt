/*
 * Declares the expect, visibility, abstract and final flags that a member-scope descriptor
 * exposes.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

interface ModalDescriptor : MemberScopeMarker {
    val isExpect: Boolean
    val visibility: Visibility
    val isAbstract: Boolean
    val isFinal: Boolean
}
