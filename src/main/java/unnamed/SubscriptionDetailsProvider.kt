package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters as BaseDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType as RenderableType
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassDescriptor2

/**
 * Exposes contract, billing and profile data as three read-only properties.
 */
interface SubscriptionDetailsProvider : BaseDescriptor {
    val contractInfo: RenderableType
    val billingInfo: RenderableType
    val profile: ClassDescriptor2
}
