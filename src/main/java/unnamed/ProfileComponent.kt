package unnamed

import th.co.fensalia.android.dtacone.view.activity.profilePicture.ChangeProfilePictureActivity

/**
 * The component of ChangeProfilePictureActivity (ApplicationComponent.changeProfilePictureComponent),
 * which ConfirmProfilePictureFragment finds on its activity.
 */
interface ProfileComponent : ActivityComponent<ChangeProfilePictureActivity> {
    fun inject(fragment: ConfirmProfilePictureFragment)
}
