package unnamed

/**
 * Marker type carried by the no-op subscriptions; it declares no members.
 */
interface SubscriptionMarker
