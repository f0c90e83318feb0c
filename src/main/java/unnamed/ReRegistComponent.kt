package unnamed

import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistFaceRecognitionFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistFormMrtrFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistSubmitFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistVerifyOtpFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistCameraCustomerFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistPreviewImageFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistReferencePreviewFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistTakeReferenceDocFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.smartcard.MrtrPrepaidReregistReadIdCardFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.telco.MrtrPrepaidReregistNonTelcoFragment

/**
 * The component MrtrPrepaidReRegistActivity (prepaid change of owner, MRTR) hands its screens:
 * one inject per screen. The DI root's ReregistSubcomponent builds it. The screens ask for it
 * under the names below, all this one type.
 */
interface ReRegistComponent {
    fun inject(activity: MrtrPrepaidReRegistActivity)
    fun inject(fragment: MrtrPrepaidReregistPhoneFragment)
    fun inject(fragment: MrtrPrepaidReregistVerifyOtpFragment)
    fun inject(fragment: MrtrPrepaidReregistReadIdCardFragment)
    fun inject(fragment: MrtrPrepaidReregistFormMrtrFragment)
    fun inject(fragment: MrtrPrepaidReregistCameraCustomerFragment)
    fun inject(fragment: MrtrPrepaidReregistFaceRecognitionFragment)
    fun inject(fragment: MrtrPrepaidReregistPreviewImageFragment)
    fun inject(fragment: MrtrPrepaidReregistTakeReferenceDocFragment)
    fun inject(fragment: MrtrPrepaidReregistReferencePreviewFragment)
    fun inject(fragment: MrtrPrepaidReregistSubmitFragment)
    fun inject(fragment: MrtrPrepaidReregistNonTelcoFragment)
    fun inject(fragment: MrtrPrepaidSuccessFragment)
}

typealias MrtrPrepaidReregistComponent = ReRegistComponent
typealias MrtrPrepaidActivityComponent = ReRegistComponent
typealias MrtrComponent = ReRegistComponent
typealias ViewComponent = ReRegistComponent
typealias ConsentNonTelcoComponent = ReRegistComponent
