/*
 * A classifier with type parameters that also exposes two simple types, contractInfo and
 * billingInfo, and a class descriptor named profile.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface SubscriptionDetailsProvider : ClassifierDescriptorWithTypeParameters {
    val contractInfo: SimpleType
    val billingInfo: SimpleType
    val profile: ClassDescriptor
}
