/*
 * A declaration descriptor that also exposes another descriptor as serviceInfo.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

interface ServiceInfoProvider : DeclarationDescriptor {
    val serviceInfo: DeclarationDescriptor
}
