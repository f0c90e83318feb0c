/*
 * Lists the port-in package sets passed in through the arguments and sends the chosen package on
 * to the ID capture step. The Bundle built by newInstance holds the phone number, OTP response,
 * OTP, package set and register type. The getters read it again on each access. Choosing a package
 * opens the smart-card fragment when the injected CardReader reports itself available, and the
 * camera fragment otherwise; either one gets the same values. A swipe asks the presenter to reload
 * sets for the register type, and the presenter answers through showPackageSets, stop and start3.
 */
package th.co.fensalia.android.dtacone.view.fragment.mnp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.mnp.OtpMnpResponseCollection
import th.co.fensalia.android.dtacone.model.mnp.PackageSetCollection
import th.co.fensalia.android.dtacone.presenter.mnp.MnpPackageSetPresenter
import th.co.fensalia.android.dtacone.view.activity.mnp.MnpActivity
import th.co.fensalia.android.dtacone.view.fragment.mnp.camera.MnpCameraFragment
import th.co.fensalia.android.dtacone.view.fragment.mnp.smart_card.MnpSmartCardFragment
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh
import th.co.fensalia.android.dtacone.widget.view.DtacRecyclerView
import unnamed.BaseFragment
import unnamed.CardReader
import th.co.fensalia.android.dtacone.di.DependencyInjector
import unnamed.MnpSubcomponent
import unnamed.PackageSetAdapter
import unnamed.startRefreshing
import unnamed.stopRefreshing

class MnpPackageSetFragment : BaseFragment(), PackageSetAdapter.Listener, MnpPackageSetPresenter.View2 {
    // Presenter
    @Inject
    lateinit var presenter: MnpPackageSetPresenter
    // Adapter
    private lateinit var packageSetAdapter: PackageSetAdapter
    // View Binding
    @BindView(R.id.recylerview_packages)
    lateinit var recyclerViewPackages: DtacRecyclerView
    @BindView(R.id.fragment_mnp_package_set_swipe_refresh)
    lateinit var swipeRefresh: DtacSwipeRefresh
    @BindView(R.id.textview_fragment_mnp_package_set_lable)
    lateinit var tvChoosePackage: TextView

    @Inject
    lateinit var smartCardService: CardReader

    /**
     * Each getter reads arguments again and applies !!, so a fragment not built by newInstance
     * throws NullPointerException on first access.
     */
    private val phoneNumber: String
        get() = arguments!!.getString(EXTRA_PHONE_NUMBER)!!

    private val otpResponse: OtpMnpResponseCollection
        get() = arguments!!.getParcelable<OtpMnpResponseCollection>(EXTRA_OTP_RESPONSE)!!

    private val otp: String
        get() = arguments!!.getString(EXTRA_OTP)!!

    private val packageSet: PackageSetCollection
        get() = arguments!!.getParcelable<PackageSetCollection>(EXTRA_PACKAGE)!!

    private val registerType: String
        get() = arguments!!.getString(EXTRA_REGISTER_TYPE)!!

    /**
     * Assumes the host is MnpActivity; any other host throws ClassCastException.
     */
    private val mnpActivity: MnpActivity
        get() = activity as MnpActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyInjector.get(activity, MnpSubcomponent::class.java).inject(this)
        // Injection must finish first, since attachView is called on the injected presenter.
        presenter.attachView(this)
    }

    override fun onPackageSelected(packages: PackageSetCollection.Packages) {

        // Availability is checked again on each selection. Both branches build the next screen
        // from the same arguments, with the whole set replaced by the one chosen package.
        if(smartCardService.isAvailable) {
            val smartCardFragment = MnpSmartCardFragment.newInstance(
                phoneNumber,
                otpResponse,
                otp,
                packages,
                registerType
            )

            mnpActivity.replaceFragment(smartCardFragment)
        }else{
            val cameraFragment = MnpCameraFragment.newInstance(
                phoneNumber,
                otpResponse,
                otp,
                packages,
                registerType
            )

            mnpActivity.replaceFragment(cameraFragment)
        }

    }

    /**
     * Presenter callback: start3 hides the refresh spinner.
     */
    override fun start3() {
        swipeRefresh.stopRefreshing()
    }

    override fun getScreenName(): String = "Portin : PackageSet set"

    /**
     * Presenter callback: stop shows the refresh spinner.
     */
    override fun stop() {
        swipeRefresh.startRefreshing()
    }

    private fun setupRecyclerView() {
        recyclerViewPackages.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = packageSetAdapter
        }
        // The first list comes from the arguments, not from the presenter. Later reloads replace
        // it through showPackageSets.
        bindPackages(packageSet)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_mnp_package_set, container, false)
        ButterKnife.bind(this, rootView)
        // Appends the label for the register type to the layout text. For example, PREPAID appends
        // เติมเงิน and POSTPAID appends รายเดือน.
        tvChoosePackage.text = tvChoosePackage.text.toString() + registerTypeLabels[registerType]
        // The adapter must exist before setupRecyclerView, which attaches it and binds the first
        // set. Reading the lateinit earlier would throw.
        setupAdapter()
        setupRecyclerView()
        swipeRefresh.setOnRefreshListener { presenter.loadPackageSets(registerType = registerType) }
        return rootView
    }

    /**
     * The registerType parameter is not read; the whole collection replaces the adapter's data.
     */
    override fun showPackageSets(packageSets: PackageSetCollection, registerType: String) {
        bindPackages(packageSets)
    }

    private fun bindPackages(packageSet: PackageSetCollection) {
        packageSetAdapter.setData(packageSet)
        // Every row is redrawn after each setData.
        packageSetAdapter.notifyDataSetChanged()
    }

    private fun setupAdapter() {
        // context!! is non-null here because onCreateView runs only while the fragment is
        // attached.
        packageSetAdapter = PackageSetAdapter(context!!)
        packageSetAdapter.setListener(this)
    }

    override fun onStart() {
        // Resets the spinner each time the fragment becomes visible again.
        swipeRefresh.stopRefreshing()
        super.onStart()
    }

    override fun onStop() {
        // Disposes the presenter on every stop. The view stays attached, and a later swipe calls
        // loadPackageSets on the same instance.
        presenter.dispose()
        super.onStop()
    }

    companion object {
        private const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
        private const val EXTRA_OTP_RESPONSE = "EXTRA_OTP_RESPONSE"
        private const val EXTRA_OTP = "EXTRA_OTP"
        private const val EXTRA_PACKAGE = "EXTRA_PACKAGE"
        private const val EXTRA_REGISTER_TYPE = "EXTRA_REGISTER_TYPE"
        private val registerTypeLabels = mapOf(
            "PREPAID" to "เติมเงิน",
            "POSTPAID" to "รายเดือน"
        )

        /**
         * The only shown way to fill the arguments the getters need. All five values must be
         * non-null for those getters to succeed.
         */
        fun newInstance(phoneNumber: String,
                        otpResponseMnp: OtpMnpResponseCollection,
                        otp: String,
                        packageSet: PackageSetCollection,
                        registerType: String): MnpPackageSetFragment {

            return MnpPackageSetFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_PHONE_NUMBER, phoneNumber)
                    putParcelable(EXTRA_OTP_RESPONSE, otpResponseMnp)
                    putString(EXTRA_OTP, otp)
                    putParcelable(EXTRA_PACKAGE, packageSet)
                    putString(EXTRA_REGISTER_TYPE, registerType)
                }
            }
        }
    }
}
