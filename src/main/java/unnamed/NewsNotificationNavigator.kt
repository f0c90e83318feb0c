/*
 * Ties ActivityComponent to NewsNotificationActivity and adds no methods of its own.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.notification.NewsNotificationActivity

interface NewsNotificationNavigator : ActivityComponent<NewsNotificationActivity> {}
