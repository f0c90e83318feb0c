/*
 * Shows the review screen for a number-porting order and lets the user add photos and move on to
 * consent. Package and customer details come from the MrtrMnpViewModel owned by the hosting
 * MrtrMnpActivity. A pager lists the photos, and CameraActivity is started to capture files that
 * are still missing. The confirm button asks ConsentNonTelcoViewModel for consent data, and its
 * response pushes ConsentTelcoFragment. The order of lifecycle calls matters: onAttach injects
 * dependencies, onCreateView creates the consent view model and binds the text, and onViewCreated
 * builds the pager and the observers that need those.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_mnp

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.pixelcan.inkpageindicator.InkPageIndicator
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.mrtr_mnp.package_set.response.PackageSetListItem
import th.co.fensalia.android.dtacone.view.activity.CameraActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_mnp.MrtrMnpActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_mnp.MrtrMnpViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import unnamed.BaseFragment
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.ConsentNonTelcoViewModel.ConsentNonTelcoViewModelListener
import unnamed.ConsentTelcoFragment
import unnamed.ErrorDialog
import unnamed.ErrorDialog2
import unnamed.FileUtil
import unnamed.ImagePagerAdapter
import unnamed.MrtrMnpActivityInjector
import unnamed.MrtrMnpOptionalImageFragment
import unnamed.flattenLines
import unnamed.formatDistrict
import unnamed.formatPhoneNumber
import unnamed.formatProvince
import unnamed.formatSubDistrict
import unnamed.formatThaiIdCard
import unnamed.DependencyInjector
import unnamed.imageFileName
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.setVisibilityByText
import unnamed.toDisplayText

class MrtrMnpReviewFragment : BaseFragment(), ConsentNonTelcoViewModelListener {

    /**
     * Set in onAttach by the injector, so it can be used from onCreateView onward.
     */
    @Inject
    lateinit var fileUtil: FileUtil

    @Inject
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory
    /**
     * Assigned in initViewModel from onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModelConsent: ConsentNonTelcoViewModel

    /**
     * Replaced by a new adapter on every setupPager call.
     */
    private lateinit var pagerAdapter: ImagePagerAdapter

    // Views looked up from the fragment's root view, kept until the view is destroyed
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Throws if the fragment is detached or hosted by any activity other than MrtrMnpActivity.
     */
    private val mrtrActivity: MrtrMnpActivity
        get() = activity as MrtrMnpActivity

    /**
     * Shared with the activity, so values written by earlier screens are what this screen shows.
     */
    private val viewModel: MrtrMnpViewModel
        get() = mrtrActivity.mrtrMnpViewModel

    private fun initViewModel() {
        viewModelConsent =
            ViewModelProviders.of(this, viewModelConsentNonTelcoFactory).get(ConsentNonTelcoViewModel::class.java)
        // Registers this fragment as the listener that receives showError and showErrors calls.
        viewModelConsent.attachView(this)
    }

    companion object {
        fun newInstance() = MrtrMnpReviewFragment().apply {
            this.arguments = Bundle()
        }
    }

    /**
     * Returns the cached view if there is one; otherwise it searches the current root view and
     * caches a hit. It returns null, caching nothing, while no view exists or the id is absent;
     * the callers' casts then throw.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so they are dropped to stop a recreated
        // view from reusing them.
        clearViewCache()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has returned, so findCachedView can reach the views.
        refreshPager()
        (findCachedView(R.id.btnConfirm) as DtacFontButton).setOnClickListener { onConsentButtonClick(it) }
        (findCachedView(R.id.imgCamera) as ImageView).setOnClickListener { onCaptureClick(it) }
        // Each emitted consent response opens the consent screen.
        viewModelConsent.consentResponse.observe(this) { onConsentResponse(it) }
    }

    @SuppressLint("SetTextI18n")
    fun refreshPager() {
        setupPager()
    }

    /**
     * The activity drops the file first, so the pager rebuilt from the recomputed imageList no
     * longer shows it.
     */
    fun deleteImage(imagePath: String) {
        mrtrActivity.removeImage(imagePath)
        imageList.remove(imagePath)
        setupPager()
    }

    /**
     * Gets a fresh imageList snapshot and attaches the page indicator to the same pager.
     */
    private fun setupPager() {
        pagerAdapter = ImagePagerAdapter(childFragmentManager, imageList)
        (findCachedView(R.id.viewPagerImage) as ViewPager).adapter = pagerAdapter
        (findCachedView(R.id.pageIndicator) as InkPageIndicator).setViewPager(findCachedView(R.id.viewPagerImage) as ViewPager)

        pagerAdapter.notifyDataSetChanged()
    }

    /**
     * Recomputed on each read, and it also updates the count label. "idcard.jpg" is always first,
     * followed by the upload files that fileUtil finds on disk. Example: uploadFiles [a, b, c]
     * with only a and c present and a limit of 5 gives [idcard.jpg, a, c] and the label "2/5". If
     * uploadFiles is null, the list is just idcard.jpg and the label shows 0.
     */
    private val imageList: ArrayList<String>
        get() {
            val result = arrayListOf("idcard.jpg")
            val basicList = viewModel.uploadFiles?.filterTo(ArrayList()) { fileUtil.hasFile(it) }

            if (basicList.isNullOrEmpty()) {
                (findCachedView(R.id.tvImageCount) as DtacFontTextView).text = "0/${viewModel.getConfigLimit()}"
            }

            basicList?.let {
                result.addAll(it)
                (findCachedView(R.id.tvImageCount) as DtacFontTextView).text = "${it.size}/${viewModel.getConfigLimit()}"
            }

            return result
        }

    @SuppressLint("SetTextI18n")
    private fun bindUserInfo(view: View) {
        // Looks views up on the passed root, because it runs inside onCreateView before the
        // fragment's own view is set.
        viewModel.let { viewModel ->
            view.apply {
                findViewById<DtacFontTextView>(R.id.tvPhoneNumber).text = viewModel.msisdn?.formatPhoneNumber()
                // Only THAI_ID_CARD numbers are reformatted; other card types show the raw number.
                findViewById<DtacFontTextView>(R.id.tvIdNumber).text =
                    if (viewModel.cardType == "THAI_ID_CARD") {
                        viewModel.idNumber.formatThaiIdCard()
                    } else {
                        viewModel.idNumber
                    }
                // Any gender other than "M", including null, gets the second label.
                val simType = if (viewModel.gender == "M") "ชาย" else "หญิง"
                findViewById<DtacFontTextView>(R.id.tvGender).text =
                    simType
                // When mailingAddress is null, the name, birth date and card type keep their
                // layout defaults.
                viewModel.mailingAddress?.let { it ->
                    findViewById<DtacFontTextView>(R.id.tvIdCardType).text = idCardLabel
                    findViewById<DtacFontTextView>(R.id.tvFirstName).text = it.firstName
                    findViewById<DtacFontTextView>(R.id.tvLastName).text = it.lastName
                    findViewById<DtacFontTextView>(R.id.tvBirthDate).text = it.birthDate
                }

                // Prepaid orders hide the whole billing section; the other orders fill in address,
                // email, bill language and contact number.
                if (viewModel.isPrepaid) {
                    findViewById<ConstraintLayout>(R.id.layoutBillingInformation).makeGone()
                } else {
                    findViewById<ConstraintLayout>(R.id.layoutBillingInformation).makeVisible()
                    // Null parts are dropped, and subdistrict and district are formatted only when
                    // a province exists. Example: addressNo "12", no province and postcode P give
                    // "12 \n P", with the newline surrounded by spaces.
                    viewModel.mailingAddress?.let { address ->
                        findViewById<DtacFontTextView>(R.id.tvAddress).text = listOf(
                            address.addressNo,
                            address.province?.let { address.subDistrict?.formatSubDistrict(it) },
                            "\n",
                            address.province?.let { address.district?.formatDistrict(it) },
                            address.province?.formatProvince(),
                            address.postcode
                        )
                            .filterNotNull()
                            .joinToString(" ") { it }
                    }

                    viewModel.mailingAddress?.let { address ->
                        findViewById<DtacFontTextView>(R.id.tvEmail).text =
                            address.email.toDisplayText()
                        findViewById<DtacFontTextView>(R.id.tvBillLanguage).text =
                            countryLabel
                        findViewById<DtacFontTextView>(R.id.tvContactNumber).text =
                            address.phoneNumberContact?.formatPhoneNumber().toDisplayText()
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindPackageInfo(view: View) {
        // Every field below is read with a safe call, so a missing package still binds without
        // throwing.
        val packageInfoModel: PackageSetListItem? = viewModel.selectedPackage
        view.findViewById<DtacFontTextView>(R.id.tvPackageDescription).text = packageInfoModel?.packageSetDescTh.flattenLines()

        val layoutNet: LinearLayoutCompat = view.findViewById(R.id.layoutVoiceData)
        // Each row's visibility is decided from the same field that supplies its text.
        layoutNet.setVisibilityByText(packageInfoModel?.net)
        view.findViewById<DtacFontTextView>(R.id.tvVoiceData).text = packageInfoModel?.net.toDisplayText()

        val layoutVoice: LinearLayoutCompat = view.findViewById(R.id.layoutVoiceBox)
        layoutVoice.setVisibilityByText(packageInfoModel?.voice)
        view.findViewById<DtacFontTextView>(R.id.tvVoiceBox).text = packageInfoModel?.voice.toDisplayText()

        val layoutWifi: LinearLayoutCompat = view.findViewById(R.id.layoutWifiData)
        layoutWifi.setVisibilityByText(packageInfoModel?.wifi)
        view.findViewById<DtacFontTextView>(R.id.tvWifiData).text = packageInfoModel?.wifi.toDisplayText()

        // Example: marketPrice "299" gives "299.-"; a missing package or price gives "0.-".
        view.findViewById<DtacFontTextView>(R.id.tvPackagePrice).text =
            String.format("%s.-", packageInfoModel?.marketPrice ?: "0")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model must exist before binding. Binding uses the inflated view because the
        // fragment's view is not yet set.
        val view: View = inflater.inflate(R.layout.fragment_mrtr_mnp_review, container, false)
        initViewModel()
        bindPackageInfo(view)
        bindUserInfo(view)
        return view
    }

    fun showMessageDialog(message: String) {
        val errorDialog = ErrorDialog2(requireContext())
        errorDialog.setMessage(message)
        errorDialog.show()
    }

    private val countryLabel: CharSequence
        get() {
            // The let has no safe call, so a null language falls through to the else branch and
            // gives "-".
            return viewModel.mailingAddress?.invoiceLanguage.let {
                when (it) {
                    "TH" -> "ไทย"
                    "EN" -> "อังกฤษ"
                    else -> "-"
                }
            }
        }

    val idCardLabel: CharSequence
        get() {
            // Only PASSPORT and OTHER get their own labels; THAI_ID_CARD and every other value get
            // the national-ID label.
            val label = viewModel.cardType.let {
                when (it) {
                    "PASSPORT" -> getString(R.string.id_card_type_passport_lb)
                    "OTHER" ->  getString(R.string.id_card_type_other_lb)
                    else -> getString(R.string.id_card_type_national_id)
                }
            }
            return label
        }

    /**
     * Counted by the activity, not from imageList.
     */
    private val imageCount: Int
        get() = mrtrActivity.getImageCount()

    /**
     * Returns true and shows the limit dialog when the count has reached the limit; for example, 5
     * images with a limit of 5 blocks capture.
     */
    fun checkImageLimit(): Boolean {
        if (imageCount >= viewModel.getConfigLimit()) {
            showMessageDialog("ขออภัยค่ะ คุณสามารถถ่ายรูปเพิ่มเติม\nได้จำนวนสูงสุด ${viewModel.getConfigLimit()} รูป")
            return true
        }
        return false
    }

    /**
     * Stops at the limit. Otherwise, when the upload count differs from the limit, it appends
     * fresh numbered slots after the existing files as the pending list. It then starts the camera
     * for the first upload file missing on disk.
     */
    fun captureMissingImages() {
        if (checkImageLimit()) return

        val filesToCapture = viewModel.uploadFiles
        if (filesToCapture != null) {
            val imageList = ArrayList<String>()
            if (filesToCapture.size != viewModel.getConfigLimit()) {
                // Example: limit 5, 2 files and simCount 1 give imageLimit 4. Indices 2 to 4 then
                // add three names, so the pending list holds 5 entries.
                val imageLimit = viewModel.getConfigLimit() - filesToCapture.size +
                        viewModel.simCount
                var index = viewModel.simCount + 1
                imageList.addAll(filesToCapture)
                // If imageLimit is below simCount + 1, no slots are added, but the pending list is
                // still set to the existing files.
                if (index <= imageLimit) {
                    while (true) {
                        // An old file with the same slot name is deleted so the slot is captured
                        // again.
                        if (fileUtil.hasFile(imageFileName(index))) {
                            fileUtil.deleteFile(imageFileName(index))
                        }
                        imageList.add(imageFileName(index))
                        // Ends holding the last slot index added.
                        viewModel.setRetryCount(index)
                        if (index == imageLimit) break
                        index++
                    }
                }

                viewModel.setPendingList(imageList)
            }
        }

        // Only the first missing file is sent per call; the rest wait for later captures.
        val imagesToRetake = viewModel.uploadFiles
            ?.filterNot { fileUtil.hasFile(it) }
            ?.takeUnless { it.isEmpty() }
        imagesToRetake?.let {
            startActivityForResult(
                Intent(requireContext(), CameraActivity::class.java).apply {
                    putExtra("EXTRA_IMAGE_NAME", it.first())
                },
                123
            )
        }
    }

    private fun onCaptureClick(view: View) {
        captureMissingImages()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Matches the request code 123 used in captureMissingImages. Cancelled or other results
        // are ignored, as is a result without an image name.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("EXTRA_IMAGE_NAME")?.let {
                mrtrActivity.replaceFragment(MrtrMnpOptionalImageFragment.newInstanceWithImage("MnpSummary", it))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView, so fileUtil and the factory are ready when they are first
        // used.
        DependencyInjector.get(activity, MrtrMnpActivityInjector::class.java).injectMrtrMnpReviewFragment(this)
    }

    override fun showErrors(errorCollection: ErrorCollection) {
        val serverException = ErrorDialog(activity, null)

        // An exception while filling the dialog is caught, so show() still runs with whatever was
        // set.
        try {
            serverException.setDescription(errorCollection.desc)
            serverException.setCode(errorCollection.code)

            // Optional fields are set only when present, so absent ones keep the dialog's
            // defaults.
            if (errorCollection.responseDateTime != null) {
                serverException.setResponseDateTime(errorCollection.responseDateTime)
            }

            if (errorCollection.additionalInfo != null) {
                serverException.setAdditionalInfo(errorCollection.additionalInfo)
            }

            if (errorCollection.systemMessage != null) {
                serverException.setSystemMessage(errorCollection.systemMessage)
            }
        } catch (e: Exception) {
            "ServerErrorException class cast error : ${e.message}"
        }

        serverException.show()
    }

    override fun showError(errorMessage: String) {
        ErrorDialog2(activity).run {
            setErrorMode()
            setMessage(errorMessage)
            show()
        }
    }

    private fun onConsentButtonClick(view: View) {
        // The result arrives through consentResponse, which onViewCreated observes.
        viewModelConsent.loadConsent("PORTIN")
    }

    private fun onConsentResponse(response: ConsentNonTelcoResponse) {
        navigateToConsent(response)
    }

    private fun navigateToConsent(response: ConsentNonTelcoResponse) {
        // Added with a back stack entry, so going back returns to this review screen.
        mrtrActivity.addFragmentWithBackStack(
            ConsentTelcoFragment.newInstance(response),
            null
        )
    }

    override fun getScreenName(): String = "Mrtr MNP : review"
}
