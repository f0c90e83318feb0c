/*
 * Contract, tied to ChangeSimActivity through ActivityComponent, through which callers pass the
 * view a fragment. Each method takes one specific fragment class and returns nothing.
 * attachIdFormFragment is the only method not named show.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.change_sim.ChangeSimActivity
import th.co.fensalia.android.dtacone.view.fragment.changesim.camera.ChangeSimIdFormFragment

interface ChangeSimView : ActivityComponent<ChangeSimActivity> {
    fun showConfirm(fragment: ChangeSimFormFragment)
    fun attachIdFormFragment(fragment: ChangeSimIdFormFragment)
    fun showResult(fragment: ChangeSimFragment)
    fun showNavigation(fragment: CustomerCameraFragment)
    fun showPreview(fragment: ChangeSimPreviewFragment)
    fun showSubmit(fragment: ChangeSimSubmitFragment)
    fun showError(fragment: ChangeSimFaceFragment)
    fun showSuccess(fragment: ChangeSimPreviewIdCardFragment)
    fun showFrontCamera(fragment: ChangeSimFrontCameraFragment)
}
