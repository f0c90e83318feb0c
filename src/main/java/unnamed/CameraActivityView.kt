/*
 * Binds the ActivityComponent contract to CameraActivity and adds no members of its own.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.CameraActivity

interface CameraActivityView : ActivityComponent<CameraActivity>
