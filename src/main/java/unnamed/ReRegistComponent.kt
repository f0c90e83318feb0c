/*
 * Declares the one injection interface for the prepaid re-registration activity and its screens.
 * It extends FragmentComponent, so three screens arrive through overrides of that interface's
 * inject methods, while the other screens are declared here. The aliases at the end all name this
 * same interface, so code written against any of them reaches the same component and the same
 * methods.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistSubmitFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistCameraCustomerFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistPreviewImageFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistReferencePreviewFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistTakeReferenceDocFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.smartcard.MrtrPrepaidReregistReadIdCardFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.telco.MrtrPrepaidReregistNonTelcoFragment
import th.co.fensalia.android.dtacone.view.fragment.slide_image.SlideImageFragment

/**
 * MrtrPrepaidReRegistActivity's component as the activity keeps it (DaggerAppComponent.ReregistSubcomponent). Each of its screens has its
 * inject method here (the name the screen calls), and the component implements it.
 */
interface ReRegistComponent : FragmentComponent {
    /**
     * These three override FragmentComponent's inject, so a caller that holds only a
     * FragmentComponent reaches the same methods.
     */
    override fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistFormMrtrFragment)
    override fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistVerifyOtpFragment)
    override fun inject(fragment: th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistFaceRecognitionFragment)
    /**
     * Which inject overload runs depends on the argument's static type. A screen passed as one of
     * its supertypes picks a different overload, or fails to compile if none matches.
     */
    fun inject(activity: MrtrPrepaidReRegistActivity)
    fun inject(fragment: MrtrPrepaidReregistPhoneFragment)
    fun inject(fragment: UpdatePrepaidIdFragment)
    fun inject(fragment: MrtrPrepaidReregistReadIdCardFragment)
    fun inject(fragment: MrtrPrepaidReregistNonTelcoFragment)
    fun inject(fragment: MrtrPrepaidReregistCameraCustomerFragment)
    fun inject(fragment: MrtrPrepaidReregistPreviewImageFragment)
    fun inject(fragment: MrtrPrepaidReregistTakeReferenceDocFragment)
    fun inject(fragment: MrtrPrepaidReregistReferencePreviewFragment)
    fun inject(fragment: SlideImageFragment)
    fun inject(fragment: MrtrPrepaidReregistSubmitFragment)
    fun inject(fragment: MrtrPrepaidSuccessFragment)
    /**
     * This screen's method has its own name instead of an inject overload, so callers must call
     * injectTabsFragment.
     */
    fun injectTabsFragment(fragment: th.co.fensalia.android.dtacone.view.fragment.update_prepaid.camera.UpdatePrepaidTabsFragment)
    fun inject(fragment: UpdatePrepaidCameraFragment2)
}

/** The names the re-registration screens ask Injector for it by: all this one component. */
typealias MrtrPrepaidActivityComponent = ReRegistComponent
/**
 * Each alias is only another name for ReRegistComponent, not a new type. Values of any of these
 * names can be assigned to one another, and they share every inject method.
 */
typealias ViewComponent = ReRegistComponent
typealias ConsentNonTelcoComponent = ReRegistComponent
typealias UpdatePrepaidPresenterComponent = ReRegistComponent
typealias MrtrPrepaidReregistComponent = ReRegistComponent
typealias MrtrComponent = ReRegistComponent
typealias MrtrPrepaidReRegistInjector = ReRegistComponent
typealias MrtrPrepaidFragmentInjector = ReRegistComponent
typealias UpdatePrepaidCameraComponent = ReRegistComponent
