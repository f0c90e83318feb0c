package unnamed

import th.co.fensalia.android.dtacone.view.activity.mrtr_online_registration.MrtrOnlineRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineIdCardCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlinePreviewImageFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineRegistCollectionImageFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineSetNewPasswordFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_online_registration.MrtrOnlineVerifyOTPFragment
import th.co.fensalia.android.dtacone.widget.dialog.online_register.BusinessTypeDialog
import th.co.fensalia.android.dtacone.widget.dialog.online_register.OnlineRegisterAddressDialog

/**
 * ApplicationComponent's factory for the online registration screens (the component the
 * registration activity hands its fragments); ApplicationComponent extends it once they join the
 * build (they wait on SigninActivity, which the success screen returns to).
 */
interface MrtrOnlineFactory {
    fun mrtrOnline(module: ActivityModule): FragmentComponent
}

/**
 * FragmentComponent's inject methods for the online registration screens (DaggerAppComponent's
 * MrtrOnlineSubcomponent); FragmentComponent extends it once they join the build.
 */
interface MrtrOnlineInjections {
    fun inject(activity: MrtrOnlineRegistrationActivity)
    fun inject(dialog: BusinessTypeDialog)
    fun inject(dialog: OnlineRegisterAddressDialog)
    fun inject(fragment: RegistrationDocumentFragment)
    fun inject(fragment: AddressFragment)
    fun inject(fragment: MrtrOnlineIdCardCameraFragment)
    fun inject(fragment: MrtrOnlineRegistCollectionImageFragment)
    fun inject(fragment: MrtrOnlinePreviewImageFragment)
    fun inject(fragment: OnlineCommissionInfoFragment)
    fun inject(fragment: MrtrOnlineRegisterReviewFragment)
    fun inject(fragment: MrtrOnlineSetNewPasswordFragment)
    fun inject(fragment: MrtrOnlineVerifyOTPFragment)
    fun inject(fragment: OnlineRegisterPersonalInfoFragment)
    fun inject(fragment: RetailerInformationFragment)
}
