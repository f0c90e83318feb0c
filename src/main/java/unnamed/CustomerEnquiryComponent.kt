/*
 * Declares one member-injection entry point per customer enquiry fragment, on top of the shared
 * activity component for CustomerEnquiryActivity. Each fragment calls the overload for its own
 * type, so the dependencies for that exact class are filled in. Fragments with no import here,
 * such as SuccessPackageSummaryFragment, resolve from this same package. Adding a new fragment to
 * the enquiry flow needs a new overload here; without it, the fragment cannot be injected through
 * this component.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.customerenquiry.CustomerEnquiryActivity
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.BlacklistCustomerInfoFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.ByIDIdentityInfoFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.ByIDSubscriberListInfoFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.CustomerEnquiry700MhzFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.CustomerEnquirySmartCardFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.IDEnquiryContainerFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.IdentityInfoFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.InfoAnalyticFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.PostEnquiryContainerFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.PostInfoAnalyticFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.PostSubscriberInfoFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.PreEnquiryContainerFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.PreSubscriberInfoFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.ServiceListFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.ShelfDownSellPackageViewFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.ShelfPackageViewFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.SubscriberListPagerFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.device_summary.DeviceSummaryFragment
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.qrCode.CustomerEnquiryESimShowQrCodeFragment

/**
 * Overloads are chosen at compile time by the static argument type. A fragment held only through a
 * base-class reference will not reach its specific overload, so pass the concrete type.
 */
interface CustomerEnquiryComponent : ActivityComponent<CustomerEnquiryActivity> {
    fun inject(f: ByIDSubscriberListInfoFragment)
    fun inject(f: BlacklistCustomerInfoFragment)
    fun inject(f: ShelfPackageViewFragment)
    fun inject(f: InfoAnalyticFragment)
    fun inject(f: SubscriberListPagerFragment)
    fun inject(f: SuccessPackageSummaryFragment)
    fun inject(f: RemovePackageSummaryFragment)
    fun inject(f: CustomerEnquiryResultFragment)
    fun inject(f: MainPackageSummaryFragment)
    fun inject(f: IdentityNumberFragment)
    fun inject(f: CustomerIdentityFragment)
    fun inject(f: CustomerEnquiry700MhzFragment)
    fun inject(f: PostInfoAnalyticFragment)
    fun inject(f: ShelfDownSellPackageViewFragment)
    fun inject(f: IdentityInfoFragment)
    fun inject(f: CustomerEnquirySmartCardFragment)
    fun inject(f: CustomerEnquiryESimShowQrCodeFragment)
    fun inject(f: ByIDIdentityInfoFragment)
    fun inject(f: ServiceListFragment)
    fun inject(f: PreSubscriberInfoFragment)
    fun inject(f: DeviceSummaryFragment)
    fun inject(f: CustomerEnquiryInputFragment)
    fun inject(f: IDEnquiryContainerFragment)
    fun inject(f: PreEnquiryContainerFragment)
    fun inject(f: PostEnquiryContainerFragment)
    /**
     * DeviceSummaryFragment and DeviceSummaryFragment2 are distinct types, so each needs its own
     * entry.
     */
    fun inject(f: DeviceSummaryFragment2)
    fun inject(f: SubscriberNumberFragment)
    fun inject(f: NextPackageSummaryFragment)
    fun inject(f: PostSubscriberInfoFragment)
    fun inject(f: SubscriberInfoFragment)
    fun inject(f: CustomerEnquiryMenuFragment)
    fun inject(f: SuspendInfoFragment)
}
