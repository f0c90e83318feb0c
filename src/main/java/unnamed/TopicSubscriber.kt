package unnamed

import com.google.firebase.messaging.FirebaseMessaging

/**
 * Subscribes the device to the push-message topics (news channels) the login fetched, and drops
 * them at logout.
 */
open class TopicSubscriber(private val messaging: FirebaseMessaging) {

    open fun subscribe(topic: String) {
        if (topic.isNotEmpty()) messaging.subscribeToTopic(topic)
    }

    open fun unsubscribe(topic: String) {
        if (topic.isNotEmpty()) messaging.unsubscribeFromTopic(topic)
    }
}
