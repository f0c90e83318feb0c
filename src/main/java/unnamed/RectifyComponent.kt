package unnamed

import th.co.fensalia.android.dtacone.view.activity.rectify.RectifyActivity
import th.co.fensalia.android.dtacone.view.fragment.rectify.RectifyConfirmFragment
import th.co.fensalia.android.dtacone.view.fragment.rectify.RectifyDetailSearchFragment
import th.co.fensalia.android.dtacone.view.fragment.rectify.RectifyListFragment
import th.co.fensalia.android.dtacone.view.fragment.rectify.RectifyStvConfirmFragment

/**
 * Component bound to RectifyActivity (ApplicationComponent.rectifyComponent), which the activity
 * hands its four fragments. The list and confirm screens call it under their own short names.
 */
interface RectifyComponent {
    fun inject(activity: RectifyActivity)
    fun injectList(fragment: RectifyListFragment)
    fun injectConfirm(fragment: RectifyConfirmFragment)
    fun inject(fragment: RectifyDetailSearchFragment)
    fun inject(fragment: RectifyStvConfirmFragment)
}
