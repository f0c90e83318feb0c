package th.co.fensalia.android.dtacone.manager.messaging

import com.google.firebase.messaging.FirebaseMessagingService

/**
 * Adds no members of its own; all behavior comes from FirebaseMessagingService.
 */
class MessagingInstanceId : FirebaseMessagingService()
