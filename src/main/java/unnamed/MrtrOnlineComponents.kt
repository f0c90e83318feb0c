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
    fun inject(activity: MrtrOnlineRegistrationActivity): Unit = notHosted(activity)
    fun inject(dialog: BusinessTypeDialog): Unit = notHosted(dialog)
    fun inject(dialog: OnlineRegisterAddressDialog): Unit = notHosted(dialog)
    fun inject(fragment: RegistrationDocumentFragment): Unit = notHosted(fragment)
    fun inject(fragment: AddressFragment): Unit = notHosted(fragment)
    fun inject(fragment: MrtrOnlineIdCardCameraFragment): Unit = notHosted(fragment)
    fun inject(fragment: MrtrOnlineRegistCollectionImageFragment): Unit = notHosted(fragment)
    fun inject(fragment: MrtrOnlinePreviewImageFragment): Unit = notHosted(fragment)
    fun inject(fragment: OnlineCommissionInfoFragment): Unit = notHosted(fragment)
    fun inject(fragment: MrtrOnlineRegisterReviewFragment): Unit = notHosted(fragment)
    fun inject(fragment: MrtrOnlineSetNewPasswordFragment): Unit = notHosted(fragment)
    fun inject(fragment: MrtrOnlineVerifyOTPFragment): Unit = notHosted(fragment)
    fun inject(fragment: OnlineRegisterPersonalInfoFragment): Unit = notHosted(fragment)
    fun inject(fragment: RetailerInformationFragment): Unit = notHosted(fragment)
}
