package th.co.fensalia.android.dtacone.manager.messaging

import com.google.firebase.messaging.FirebaseMessagingService as InstanceIdBase

/**
 * Adds no members of its own; all behavior comes from InstanceIdBase.
 */
class MessagingInstanceId : InstanceIdBase()
