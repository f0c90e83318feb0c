/*
 * Declares the injection entry points that the port-in screens call on the component they get from
 * MnpActivity: each screen passes itself to inject, and the implementation fills that screen's
 * fields. Kotlin picks the overload from the argument's compile-time type, so a screen must call
 * inject with a reference typed as its own class. The same object typed as a base class would
 * match no overload here, or a different one.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.mnp.MnpActivity
import th.co.fensalia.android.dtacone.view.fragment.mnp.MnpCompleteFragment
import th.co.fensalia.android.dtacone.view.fragment.mnp.MnpPackageSetFragment
import th.co.fensalia.android.dtacone.view.fragment.mnp.MnpSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.mnp.camera.MnpCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.mnp.camera.MnpFormFragment
import th.co.fensalia.android.dtacone.view.fragment.mnp.camera.MnpPreviewCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.mnp.camera.MnpScanBarcodeFragment
import th.co.fensalia.android.dtacone.view.fragment.mnp.mailing.MnpMailingFragment
import th.co.fensalia.android.dtacone.view.fragment.mnp.smart_card.MnpPreviewCardFragment
import th.co.fensalia.android.dtacone.view.fragment.mnp.smart_card.MnpSimCardFragment
import th.co.fensalia.android.dtacone.view.fragment.mnp.smart_card.MnpSmartCardFragment

/**
 * Component bound to MnpActivity (ApplicationComponent.mnpComponent), which the legacy port-in
 * activity hands its screens. One
 * inject method per screen, as DaggerAppComponent's MnpComponent implements them; a screen's line
 * is added when that screen joins the build.
 */
interface MnpSubcomponent {
    /**
     * Removing any overload here breaks, at compile time, every screen that calls it.
     */
    fun inject(activity: MnpActivity)
    fun inject(fragment: PortinRequestOtpFragment)
    fun inject(fragment: MnpVerifyOtpFragment)
    fun inject(fragment: MnpExternalOtpFragment)
    fun inject(fragment: MnpFormFragment2)
    fun inject(fragment: MnpCompleteFragment)
    fun inject(fragment: MnpPackageSetFragment)
    fun inject(fragment: MnpSummaryFragment)
    fun inject(fragment: MnpCameraFragment)
    fun inject(fragment: MnpFormFragment)
    fun inject(fragment: MnpPreviewCameraFragment)
    fun inject(fragment: MnpScanBarcodeFragment)
    fun inject(fragment: MnpMailingFragment)
    fun inject(fragment: MnpPreviewCardFragment)
    fun inject(fragment: MnpSimCardFragment)
    fun inject(fragment: MnpSmartCardFragment)
    fun inject(fragment: th.co.fensalia.android.dtacone.widget.dialog.CustomDialogMailingAddress)
}
