package unnamed

import th.co.fensalia.android.dtacone.view.activity.CameraActivity

interface CameraActivityView : ActivityComponent<CameraActivity> {

  /**
   * Takes the same activity type the component is bound to.
   */
  fun bindCamera(activity: CameraActivity)
}
