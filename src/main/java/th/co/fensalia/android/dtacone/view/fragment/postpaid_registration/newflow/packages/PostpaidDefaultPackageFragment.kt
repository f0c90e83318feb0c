/*
 * Shows the default postpaid package set passed in through the arguments, and lets the user take
 * it, search for another package, or open the full package list. newInstance stores every input as
 * a Parcelable under a fixed key, and the private getters read them back from the arguments on
 * each access. onAttach injects and attaches both presenters, then onViewCreated binds the views
 * and click listeners. A search result returns in onActivityResult and is passed to
 * presenterPackageDetail.getPackageDetail. The presenter answers through showPackageDetail, which
 * stores the package, tracks it and opens the mailing screen. Every selection path ends with
 * replaceFragmentWithTag on the hosting activity.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.packages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.floatingactionbutton.FloatingActionButton

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mixpanel.postpaid.PostpaidMixpanelData
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidComposeScanSimPackageData
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidValidateIdCardV2Request
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidVerifySimCardResponse
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackageName
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidSearchPackageActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.newflow.mailing.PostpaidMailingFragment
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

import unnamed.BaseFragment
import unnamed.Injector
import unnamed.MixpanelPostpaidPresenter
import unnamed.PostpaidFragmentComponent
import unnamed.PostpaidPackageDetailPresenter
import unnamed.PostpaidPackageSetFragment
import unnamed.appendDotDash
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.setTextOrHide
import unnamed.setVisibilityByText

/**
 * Implements both presenter View interfaces so that each presenter, once attachView has been
 * called with this fragment, can call back into it.
 */
class PostpaidDefaultPackageFragment :
    BaseFragment(),
    PostpaidPackageDetailPresenter.View,
    MixpanelPostpaidPresenter.View2 {
    @Inject
    lateinit var presenterPackageDetail: PostpaidPackageDetailPresenter

    @Inject
    lateinit var mixPanelPresenter: MixpanelPostpaidPresenter

    /**
     * Null until showPackageDetail assigns it, and only that search-result path sets it. It is
     * separate from the local packageSet values in onViewCreated and bindPackageDetails, which
     * read the default set from the arguments.
     */
    private var packageSet: PackageSet? = null
    override fun getScreenName(): String {
        return "Postpaid: Default Package"
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The search button and the all-package box are visible only when packageSetInfo is
        // non-null; otherwise both are gone. Only the default package box stays usable.
        if (packagesData.packageData.packageSetInfo != null) {
            showPackageBoxes()
        } else {
            hidePackageBoxes()
        }
        bindPackageDetails()
        bindClickListeners()
        // The default package set is read once here and captured by the click lambda. If it is
        // null, the click reaches onPackageSetClick and does nothing.
        val packageSet = packagesData.packageData.packageSet
        // findViewById returns null when the layout lacks the id; the takeIf plus safe call then
        // skips the listener instead of throwing.
        requireView().findViewById<RelativeLayout>(R.id.defaultPackageBox).takeIf { it != null }?.setOnClickListener { onPackageSetClick(packageSet) }
    }

    /**
     * Bind the click listeners to the search package button and the all package box
     * */
    private fun bindClickListeners() {
        // Same null-tolerant pattern as the default box: a missing view simply gets no listener.
        requireView().findViewById<FloatingActionButton>(R.id.fabSearch).takeIf { it != null }?.setOnClickListener { onSearchClick() }
        requireView().findViewById<LinearLayout>(R.id.allPackageBox).takeIf { it != null }?.setOnClickListener { onAllPackageClick() }
    }

    /**
     * Bind the details of the default package set to the views
     * */
    private fun bindPackageDetails() {
        val packageSet = packagesData.packageData.packageSet
        // In each group below, the box's visibility is driven by the value field alone, and the
        // value and unit views are filled separately. The unit never decides whether the box is
        // shown.
        requireView().findViewById<View>(R.id.package_list_tv_package_set_title).setTextOrHide(packageSet?.name)

        requireView().findViewById<LinearLayout>(R.id.voiceBox).setVisibilityByText(packageSet?.voice)
        requireView().findViewById<View>(R.id.tvVoice).setTextOrHide(packageSet?.voice)
        requireView().findViewById<View>(R.id.tvVoiceUnit).setTextOrHide(packageSet?.voiceUnit)

        requireView().findViewById<LinearLayout>(R.id.callBox).setVisibilityByText(packageSet?.data)
        requireView().findViewById<View>(R.id.tvData).setTextOrHide(packageSet?.data)
        requireView().findViewById<View>(R.id.tvDataUnit).setTextOrHide(packageSet?.dataUnit)

        requireView().findViewById<LinearLayout>(R.id.wifiBox).setVisibilityByText(packageSet?.wifi)
        requireView().findViewById<View>(R.id.tvWifi).setTextOrHide(packageSet?.wifi)
        requireView().findViewById<View>(R.id.tvWifiUnit).setTextOrHide(packageSet?.wifiUnit)

        requireView().findViewById<LinearLayout>(R.id.storeBox).setVisibilityByText(packageSet?.storage)
        requireView().findViewById<View>(R.id.tvStorage).setTextOrHide(packageSet?.storage)
        requireView().findViewById<View>(R.id.tvStorageUnit).setTextOrHide(packageSet?.storageUnit)

        requireView().findViewById<LinearLayout>(R.id.billBox).setVisibilityByText(packageSet?.billCycle)
        requireView().findViewById<View>(R.id.tvBillCycle).setTextOrHide(packageSet?.billCycle)
        requireView().findViewById<View>(R.id.tvBillCycleUnit).setTextOrHide(packageSet?.billCycleUnit)

        // Empty strings are dropped before joining, and each remaining line gets the bullet string
        // plus a space. For example, ["A", "", "B"] gives two lines, "<bullet> A" and "<bullet>
        // B". A null list sets null text, and an all-empty list sets "".
        requireView().findViewById<DtacFontTextView>(R.id.tvDescription).text =
            packageSet?.descriptions
                ?.filter { it != "" }
                ?.joinToString("\n") {
                    getString(R.string.msg_bullet_dot_align_form_1) + " " + it
                }

        // A null package set or null code leaves the text null.
        requireView().findViewById<DtacFontTextView>(R.id.package_list_tv_package_code).text = packageSet?.code?.appendDotDash()

    }

    /**
     * Hide the all package box and the search button
     * */
    private fun hidePackageBoxes() {
        requireView().findViewById<LinearLayout>(R.id.allPackageBox).makeGone()
        requireView().findViewById<FloatingActionButton>(R.id.fabSearch).makeGone()
    }

    /**
     * Show the all package box and the search button
     * */
    private fun showPackageBoxes() {
        requireView().findViewById<LinearLayout>(R.id.allPackageBox).makeVisible()
        requireView().findViewById<FloatingActionButton>(R.id.fabSearch).makeVisible()
    }

    /**
     * Store the selected package name and code and track the selection
     * */
    private fun selectPackage(packageSet: PackageSet) {
        // Shared by both selection paths so the name and code are on the tracking data before the
        // "Select Package" event is sent and before the mailing screen is opened.
        mixpanelData.packageName = packageSet.name
        mixpanelData.packageCode = packageSet.code
        mixPanelPresenter.trackEvent(
            "Select Package",
            mixpanelData,
        )
    }

    /**
     * If there is a result back from the search package activity, it will re query the package
     * */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // 12 is the request code used by startActivityForResult in onSearchClick.
        if (requestCode == 12) {
            // A cancelled search, or one with no data, is ignored and the default package stays
            // shown.
            if (resultCode == AppCompatActivity.RESULT_OK && data != null) {
                // The result under "EXTRA_PACKAGE" is a PostpaidSearchPackageName, while
                // onSearchClick sends a PostpaidComposeScanSimPackageData under the same key.
                val postpaidSearchPackageName: PostpaidSearchPackageName? =
                    data.getParcelableExtra(
                        "EXTRA_PACKAGE",
                    )
                // The !! operators throw NullPointerException if the extra or its code is missing.
                // A null minPriceValue is sent as 0. The answer arrives asynchronously in
                // showPackageDetail.
                presenterPackageDetail.getPackageDetail(
                    postpaidSearchPackageName!!.code!!,
                    simCardResponse.simType,
                    simCardResponse.minPriceValue ?: 0,
                    postpaidConfig.withDevice,
                    postpaidConfig.withDtacAtHome,
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.screen_btn_default_package_mobile_flow, viewGroup, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens in onAttach, so both lateinit presenters exist before onViewCreated or
        // any click handler uses them. Accessing them earlier would throw
        // UninitializedPropertyAccessException.
        Injector.get(activity, PostpaidFragmentComponent::class.java)
            .inject(this)
        presenterPackageDetail.attachView(this)
        mixPanelPresenter.attachView(this)
    }

    override fun onDestroy() {
        // Both presenters are released before the superclass teardown.
        mixPanelPresenter.onDestroy()
        presenterPackageDetail.onDestroy()
        super.onDestroy()
    }

    /**
     * The field must be assigned before openMailingFragment runs, because that method reads it
     * with !!.
     */
    override fun showPackageDetail(packageSet: PackageSet) {
        this.packageSet = packageSet
        selectPackage(packageSet)
        openMailingFragment()
    }

    /**
     * +------------------------------------------------------------------------
     * |   Arguments
     * +------------------------------------------------------------------------
     */

    private val idCardInformation: IdCardInformationCollection?
        get() = requireArguments().getParcelable("EXTRA_ID_CARD_DATA")

    /**
     * The getters re-read the arguments every time. Those ending in !! throw if the fragment was
     * created without newInstance; the id-card and face getters may legitimately return null.
     */
    private val mixpanelData: PostpaidMixpanelData
        get() = requireArguments().getParcelable<PostpaidMixpanelData>("EXTRA_MIXPANEL_DATA")!!

    private val postpaidConfig: PostpaidConfigResponse
        get() = requireArguments().getParcelable<PostpaidConfigResponse>("EXTRA_POSTPAID_CONFIG")!!

    private val faceCompareResponse: FaceCompareResponse?
        get() = requireArguments().getParcelable("EXTRA_FACE_RESPONSE")

    private val idNumberRequest: PostpaidValidateIdCardV2Request
        get() = requireArguments().getParcelable<PostpaidValidateIdCardV2Request>("EXTRA_ID_NUMBER_DATA")!!

    /**
     * Throws ClassCastException if the fragment is hosted by any other activity.
     */
    private val registrationActivity: PostpaidRegistrationActivity
        get() = activity as PostpaidRegistrationActivity

    private val packagesData: PostpaidComposeScanSimPackageData
        get() = requireArguments().getParcelable<PostpaidComposeScanSimPackageData>("EXTRA_PACKAGES")!!

    /**
     * Derived from packagesData, so it needs the same "EXTRA_PACKAGES" argument.
     */
    private val simCardResponse: PostpaidVerifySimCardResponse
        get() = packagesData.simCardResponse

    /**
     * On search package click. Will open the search package activity
     * */
    private fun onSearchClick() {
        val simType = simCardResponse.simType
        // The search screen gets the same SIM type, minimum price and config flags that
        // onActivityResult later sends to getPackageDetail, plus the full package data.
        val intent = Intent(registrationActivity, PostpaidSearchPackageActivity::class.java)
        intent.putExtra(
            "MIN_PRICE",
            simCardResponse.minPriceValue,
        )
        intent.putExtra(
            "EXTRA_SIM_TYPE",
            simType,
        )
        intent.putExtra("EXTRA_WITH_DEVICE", postpaidConfig.withDevice)
        intent.putExtra(
            "EXTRA_WITH_DTAC_AT_HOME",
            postpaidConfig.withDtacAtHome,
        )
        intent.putExtra("EXTRA_PACKAGE", packagesData)
        // The result comes back to onActivityResult only with this same code, 12.
        startActivityForResult(
            intent,
            12,
        )
    }

    /**
     * On package click. This will be launch the mailing page
     * */
    private fun onPackageSetClick(packageSet: PackageSet?) {
        // A null package set is ignored silently. Unlike the search path, this one passes the set
        // straight to the mailing fragment and leaves the packageSet field untouched.
        if (packageSet != null) {
            selectPackage(packageSet)
            val fragment =
                PostpaidMailingFragment.newInstance(
                    postpaidConfig,
                    idNumberRequest,
                    mixpanelData,
                    faceCompareResponse,
                    idCardInformation,
                    simCardResponse,
                    packageSet,
                )
            // Both arguments to replaceFragmentWithTag are the same on every navigation path: the
            // new fragment, with null as the second argument.
            registrationActivity.replaceFragmentWithTag(fragment, null)
        }
    }

    /**
     * Launches the mailing page with the selected package set.
     * This will pass all the argument to the mailing
     * */
    private fun openMailingFragment() {
        // Reached only from showPackageDetail, which sets packageSet first; calling it earlier
        // would throw on the !!.
        val fragment =
            PostpaidMailingFragment.newInstance(
                postpaidConfig,
                idNumberRequest,
                mixpanelData,
                faceCompareResponse,
                idCardInformation,
                simCardResponse,
                packageSet!!,
            )
        registrationActivity.replaceFragmentWithTag(fragment, null)
    }

    /**
     * On all package click. Opens the package set list
     * */
    private fun onAllPackageClick() {
        // The list screen receives the combined packagesData rather than a single package set or
        // simCardResponse.
        val fragment =
            PostpaidPackageSetFragment.newInstance(
                postpaidConfig,
                idNumberRequest,
                mixpanelData,
                faceCompareResponse,
                idCardInformation,
                packagesData,
            )
        registrationActivity.replaceFragmentWithTag(fragment, null)
    }

    companion object {
        /**
         * Each key here must match the key its getter reads. The id-card and face values may be
         * null and are then read back as null. The package data uses the key "EXTRA_PACKAGES", not
         * the "EXTRA_PACKAGE" used for the search intent.
         */
        fun newInstance(
            postpaidConfig: PostpaidConfigResponse,
            postpaidIdNumber: PostpaidValidateIdCardV2Request,
            mixpanelData: PostpaidMixpanelData,
            faceCompareResponse: FaceCompareResponse?,
            idCardInformationCollection: IdCardInformationCollection?,
            simCardResponseAndPackageData: PostpaidComposeScanSimPackageData,
        ): PostpaidDefaultPackageFragment {
            val bundle = Bundle()
            val fragment = PostpaidDefaultPackageFragment()
            bundle.putParcelable("EXTRA_POSTPAID_CONFIG", postpaidConfig)
            bundle.putParcelable(
                "EXTRA_ID_CARD_DATA",
                idCardInformationCollection,
            )
            bundle.putParcelable("EXTRA_FACE_RESPONSE", faceCompareResponse)
            bundle.putParcelable("EXTRA_ID_NUMBER_DATA", postpaidIdNumber)
            bundle.putParcelable("EXTRA_MIXPANEL_DATA", mixpanelData)
            bundle.putParcelable("EXTRA_PACKAGES", simCardResponseAndPackageData)
            fragment.arguments = bundle
            return fragment
        }
    }
}
