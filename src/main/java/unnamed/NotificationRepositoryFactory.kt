/*
 * Holds one FirebaseMessaging instance, and each call builds a new NotificationRepository from it
 * and the given rtrRepository.
 */
package unnamed

import com.google.firebase.messaging.FirebaseMessaging

class NotificationRepositoryFactory(private val firebaseMessaging: FirebaseMessaging) {

    fun createNotificationRepository(rtrRepository: RtrRepository): NotificationRepository {
        return NotificationRepository(firebaseMessaging, rtrRepository)
    }
}
