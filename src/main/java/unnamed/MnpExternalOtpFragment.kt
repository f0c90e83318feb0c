/*
 * Shows the screen where, after an OTP step, the user picks a postpaid or prepaid package type for
 * a port-in. The phoneNumber, otpResponse and otp getters read back the arguments packed by
 * newInstance each time they are accessed. onAttach injects the presenter and attaches this view,
 * so it must run before any click. A card click asks the presenter to load package sets. The
 * presenter then calls showPackageSets, which replaces this screen with the package set fragment
 * and passes the same arguments on.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.model.mnp.OtpMnpResponseCollection
import th.co.fensalia.android.dtacone.model.mnp.PackageSetCollection
import th.co.fensalia.android.dtacone.presenter.mnp.MnpPackageSetPresenter
import th.co.fensalia.android.dtacone.view.activity.mnp.MnpActivity
import th.co.fensalia.android.dtacone.view.fragment.mnp.MnpPackageSetFragment
import th.co.fensalia.android.dtacone.widget.view.DtacCardView

class MnpExternalOtpFragment : BaseFragment(), MnpPackageSetPresenter.View2 {
    lateinit var presenter: MnpPackageSetPresenter

    companion object {
        /**
         * The keys written here must match the ones the getters at the end of the class read; a
         * missing key makes those getters throw.
         */
        fun newInstance(phoneNumber: String, otp: String, otpResponse: OtpMnpResponseCollection): MnpExternalOtpFragment {
            val fragment = MnpExternalOtpFragment()

            val bundle = Bundle()
            bundle.putString("EXTRA_PHONE_NUMBER", phoneNumber)
            bundle.putParcelable("EXTRA_OTP_RESPONSE", otpResponse)
            bundle.putString("EXTRA_OTP", otp)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun getScreenName(): String {
        return "Portin : Choose package types"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs before the click listeners are set and needs both the created view and the
        // otpResponse argument.
        hideCardUnlessEligible()

        requireView().findViewById<DtacCardView>(R.id.cardViewPostpaid).setOnClickListener { onPostpaidClick(it) }
        requireView().findViewById<DtacCardView>(R.id.cardViewPrepaid).setOnClickListener { onPrepaidClick(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // inject must come before attachView, since presenter is lateinit and stays unset until
        // inject runs.
        Injector.getComponent(activity, MnpSubcomponent::class.java).inject(this)
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mnp_otp_external, container, false)
    }

    override fun showPackageSets(packageSets: PackageSetCollection, registerType: String) {
        // The register type passed in by the presenter goes straight on to the next fragment.
        val fragment = MnpPackageSetFragment.newInstance(phoneNumber, otpResponse, otp, packageSets, registerType)
        getMnpActivity().replaceFragment(fragment)
    }

    fun hideCardUnlessEligible():DtacCardView {
        val cardViewEligible = requireView().findViewById<DtacCardView>(R.id.cardViewPostpaid)
        val eligible = otpResponse.allowResults.allowPostpaid
        // The postpaid card stays visible only when eligible equals "Y"; any other value
        // hides it.
        if ("Y" != eligible) {
            cardViewEligible.setVisibility(View.GONE);
        }
        return cardViewEligible
    }

    private fun onPostpaidClick(view: View?) {
        presenter.loadPackageSets(registerType = "POSTPAID", portType = otpResponse.portType)
    }

    private fun onPrepaidClick(view: View?) {
        presenter.loadPackageSets(registerType = "PREPAID", portType = otpResponse.portType)
    }

    fun getMnpActivity(): MnpActivity {
        // Throws ClassCastException if the host activity is not an MnpActivity.
        return activity as MnpActivity
    }

    /**
     * Each access reads the bundle again, and the !! makes a missing argument fail with
     * NullPointerException.
     */
    val phoneNumber: String get() = arguments!!.getString("EXTRA_PHONE_NUMBER")!!
    val otpResponse: OtpMnpResponseCollection get() = arguments!!.getParcelable<OtpMnpResponseCollection>("EXTRA_OTP_RESPONSE")!!
    val otp: String get() = arguments!!.getString("EXTRA_OTP")!!

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
