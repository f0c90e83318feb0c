package unnamed

import th.co.fensalia.android.dtacone.view.activity.changeMainPack.ChangeMainPackActivity
import th.co.fensalia.android.dtacone.view.fragment.changeMainPack.ChangeMainPackFragment
import th.co.fensalia.android.dtacone.widget.dialog.changeMainPack.MainPackDialogFragment

/**
 * The change-main-pack screens' subcomponent (DaggerAppComponent's ChangeMainPackSubcomponent):
 * injects the screens of ChangeMainPackActivity: the activity, the pack list, the pack dialog and
 * the success screen.
 */
interface ChangeMainPackComponent {
    fun injectSuccessView(fragment: ChangeMainPackSuccessFragment)
    fun injectActivity(activity: ChangeMainPackActivity)
    fun injectFragment(fragment: ChangeMainPackFragment)
    fun onMainPackDialog(dialog: MainPackDialogFragment)
}
