/*
 * Activity component for PureCameraActivity that restates inject for that activity type.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.PureCameraActivity

interface PureCameraInjector : ActivityComponent<PureCameraActivity> {
    override fun inject(activity: PureCameraActivity)
}
