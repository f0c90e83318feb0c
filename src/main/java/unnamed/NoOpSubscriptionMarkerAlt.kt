/*
 * A second SubscriptionMarker implementation, also declaring no members.
 */
package unnamed

class NoOpSubscriptionMarkerAlt : SubscriptionMarker
