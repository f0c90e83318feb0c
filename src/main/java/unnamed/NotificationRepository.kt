package unnamed

import com.google.firebase.messaging.FirebaseMessaging

/**
 * The push-message topics of the signed-in retailer (NotificationRepositoryFactory builds it for
 * the app component): the topic subscriber, with the session it subscribes for.
 */
open class NotificationRepository(
    messaging: FirebaseMessaging,
    val rtrRepository: RtrRepository
) : TopicSubscriber(messaging)
