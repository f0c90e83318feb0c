/*
 * Merges the two supertypes into one interface that declares no members of its own.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

interface CallableMemberHolder : CallableMemberDescriptor, DeserializedClassData
