package unnamed

/**
 * Exposes contract, billing and profile data as three read-only properties.
 */
interface SubscriptionDetailsProvider : BaseDescriptor {
    val contractInfo: RenderableType
    val billingInfo: RenderableType
    val profile: ClassDescriptor2
}
