package th.co.fensalia.android.dtacone.manager.messaging

import unnamed.InstanceIdBase

/**
 * Adds no members of its own; all behavior comes from InstanceIdBase.
 */
class MessagingInstanceId : InstanceIdBase()
