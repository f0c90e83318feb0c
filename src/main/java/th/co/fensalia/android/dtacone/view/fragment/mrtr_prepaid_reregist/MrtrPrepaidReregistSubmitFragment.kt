/*
 * Shows the summary screen of a prepaid re-registration before submission. It fills bound text
 * views with the card owner's data from a view model shared with the host activity, shows the
 * captured images in a pager, and shows a count of reference documents against the allowed
 * maximum. The confirm button starts the upload through the view model, and the observed status
 * then pushes either a non-telco screen or a success screen. The reference-document counter opens
 * the camera fragment, and confirmDeleteImage removes one image and rebuilds the pager and
 * counter.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.pixelcan.inkpageindicator.InkPageIndicator
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.prepaid.UpdateProfileFormCollection
import th.co.fensalia.android.dtacone.util.date.DateUtil
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_reregist.MrtrPrepaidReRegistActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.camera.MrtrPrepaidReregistTakeReferenceDocFragment
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.telco.MrtrPrepaidReregistNonTelcoFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_reregist.MrtrPrepaidReregistViewModel
import unnamed.BaseFragment
import unnamed.ConfirmDialog
import unnamed.ErrorDialog
import unnamed.FileUtil
import unnamed.ImagePagerAdapter
import unnamed.Injector
import unnamed.MrtrPrepaidReregistComponent
import unnamed.MrtrPrepaidReregistViewModelFactory
import unnamed.MrtrPrepaidSuccessFragment
import unnamed.PhoneNumberFormatter
import unnamed.PrepaidImageUploadPresenter
import unnamed.BitmapUtil
import unnamed.UpdateImagePresenter
import unnamed.ViewIds
import unnamed.IdCardWatermarker
import unnamed.formatIdCard as prettyIdCard

/**
 * Implements UploadView so the injected presenter can call back into showUploadSuccess and
 * hideProgress while it is attached.
 */
class MrtrPrepaidReregistSubmitFragment : BaseFragment(), PrepaidImageUploadPresenter.UploadView {

    @BindView(R.id.tv_card_id)
    lateinit var tvCardId: TextView

    @BindView(R.id.tv_name)
    lateinit var tvName: TextView

    @BindView(R.id.tv_last_name)
    lateinit var tvLastName: TextView

    @BindView(R.id.tv_id_card_type)
    lateinit var tvIdCardType: TextView

    @BindView(R.id.tv_birth_date_label)
    lateinit var tvBirthDateLabel: TextView

    @BindView(R.id.tv_birth_date)
    lateinit var tvBirthDate: TextView

    @BindView(R.id.tv_summary)
    lateinit var tvSummary: TextView

    @BindView(R.id.tv_phone_number)
    lateinit var tvPhoneNumber: TextView

    @BindView(R.id.tv_ref_doc)
    lateinit var tvRefDoc: TextView

    @Inject
    lateinit var mrtrPrepaidReregistViewModelFactory: MrtrPrepaidReregistViewModelFactory
    @Inject
     lateinit var prepaidProfileSubmitPresenter: PrepaidImageUploadPresenter
    @Inject
     lateinit var reregistHelper: IdCardWatermarker
    @Inject
     lateinit var fileUtil: FileUtil
    @Inject
     lateinit var dialogHelper: UpdateImagePresenter
    @Inject
     lateinit var submitHelper: BitmapUtil
    private lateinit var mrtrPrepaidReregistViewModel: MrtrPrepaidReregistViewModel

    private var pagerAdapter: ImagePagerAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection runs in onAttach so the factory and presenter are set before onCreate and the
        // view callbacks use them.
        Injector.get(activity, MrtrPrepaidReregistComponent::class.java)
                .inject(this)

        // Paired with detachView in onDestroy, so the presenter holds this view for the fragment's
        // whole life.
        prepaidProfileSubmitPresenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Scoping to the activity gives every fragment of the flow the same instance. The
            // property is only assigned when activity is non-null, so later reads rely on the
            // fragment being attached here.
            mrtrPrepaidReregistViewModel = ViewModelProviders.of(it, mrtrPrepaidReregistViewModelFactory)
                    .get(MrtrPrepaidReregistViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mrtr_prepaid_reregist_summary, container, false)
        // Binds the @BindView fields and @OnClick handlers; the text views cannot be touched
        // before this.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroy() {
        prepaidProfileSubmitPresenter.detachView()
        super.onDestroy()
    }

    override fun getScreenName(): String {
        return "Update Prepaid : Summary"
    }

    override fun hideProgress() {
    }

    override fun showUploadSuccess() {
        // Dismissing the success dialog finishes the whole host activity.
        val dialog = ErrorDialog(context) { closeActivity() }
        dialog.setSuccessStyle()
        dialog.setMessageRes(R.string.Submit_Success)
        dialog.show()
    }

    private fun handleStatus(status: StatusResource?) {
        // Only SUCCESS navigates onward. LOADING calls onDismiss, and every other value, including
        // null, calls onAction.
        when (status) {
            StatusResource.LOADING -> onDismiss()
            StatusResource.SUCCESS -> {
                onAction()
                navigateToNextScreen()
            }
            StatusResource.DISMISS -> onAction()
            else -> onAction()
        }
    }

    private fun closeActivity() {
        requireActivity().finish()
    }

    @OnClick(R.id.btn_cancel)
    fun onCancel() {
        hostActivity.showConfirmDialog()
    }

    @OnClick(R.id.btn_confirm_submit)
    fun onConfirmUpdateProfile() {
        // The result does not come back here: it arrives through the statusResource observer
        // registered in onViewCreated.
        mrtrPrepaidReregistViewModel.uploadImage()
    }

    private fun onRefDocClick(view: View) {
        val pager = this.view?.findViewById<ViewPager>(ViewIds.imagePager)
        // Moves the pager back to its first image before the camera is opened or the limit message
        // is shown.
        pager?.setCurrentItem(0)
        openReferenceDocCamera()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupPager runs before updateSummary, and both run before the status observer is added.
        setupPager()
        updateSummary()

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // rebuilt view does not get a second observer.
        mrtrPrepaidReregistViewModel.statusResource
                .observe(viewLifecycleOwner, Observer<StatusResource> { status -> handleStatus(status) })
    }

    override fun onResume() {
        super.onResume()
        // The camera fragment replaces this one on the back stack and may add files, so the count
        // is refreshed on return.
        updateRefDocCount()
    }

    private fun setupPager() {
        // The adapter is kept in a field and outlives the view. On a rebuilt view it gets the
        // fresh list and is attached to the new pager.
        if (pagerAdapter == null) {
            pagerAdapter = ImagePagerAdapter(
                    childFragmentManager,
                    buildImageList(),
                    false
            )
        } else {
            pagerAdapter?.updateImages(buildImageList())
        }

        val pager = view?.findViewById<ViewPager>(ViewIds.imagePager)
        pager?.adapter = pagerAdapter

        val indicator = view?.findViewById<InkPageIndicator>(ViewIds.pageIndicator)
        indicator?.setViewPager(pager)

        // Forces the pager to redraw after updateImages or a delete has changed the list.
        pagerAdapter?.notifyDataSetChanged()
    }

    private fun buildImageList(): java.util.ArrayList<String> {
        // With isNotVerified false and reference files a.jpg and b.jpg, the list is idcard.jpg,
        // compare.jpg, a.jpg, b.jpg. With isNotVerified true it is idcard.jpg, a.jpg, b.jpg.
        val imageNames = arrayListOf("idcard.jpg")
        addImageNames(imageNames, mrtrPrepaidReregistViewModel.uploadFiles)
        return imageNames
    }

    private fun updateSummary() {
        tvSummary.text = getString(R.string.confirm_submit_message)
        tvPhoneNumber.text = getFormattedPhoneNumber()

        // With 2 files and maxImageSize 5 this reads "2/5".
        tvRefDoc.text = "${mrtrPrepaidReregistViewModel.uploadFiles.size}/${mrtrPrepaidReregistViewModel.maxImageSize}"
        tvRefDoc.setOnClickListener { view -> onRefDocClick(view) }

        var cardId = ""

        // Id card data from the view model wins. The update form is used only when it is null, and
        // its formValue2 serves as the card id.
        if (hasIdCardInfo()) {
            val owner = idCardInfo
            // Only registrationId "01" passes the number through prettyIdCard. Any other id shows
            // it raw, and a null number becomes an empty string.
            cardId = if (mrtrPrepaidReregistViewModel.registrationId == "01") {
                owner?.idNumber?.prettyIdCard() ?: ""
            } else {
                owner?.idNumber ?: ""
            }

            bindIdCardInfo(owner, cardId)
        } else {
            val owner = updateProfileForm
            cardId = if (mrtrPrepaidReregistViewModel.registrationId == "01") {
                owner?.formValue2?.prettyIdCard() ?: ""
            } else {
                owner?.formValue2 ?: ""
            }
            // If both sources are null, nothing is bound and the text views keep their layout
            // values.
            owner?.let { bindUpdateProfile(owner, cardId) }
        }
    }

    private val hostActivity: MrtrPrepaidReRegistActivity
        get() = activity as MrtrPrepaidReRegistActivity

    private fun hasIdCardInfo(): Boolean {
        return idCardInfo != null
    }

    private fun navigateToNextScreen() {
        // The non-telco screen is chosen only when all four flags agree: authorized, not the
        // default birth date, id card date not valid, and submitted. Any other mix clears the card
        // info and authorization and shows the success screen.
        if (mrtrPrepaidReregistViewModel.isAuthorized && !mrtrPrepaidReregistViewModel.isDefaultBirthDate && !mrtrPrepaidReregistViewModel.isIdCardDateValid && mrtrPrepaidReregistViewModel.isSubmitted) {
            (requireActivity() as MrtrPrepaidReRegistActivity).replaceFragmentWithBackStack(
                    MrtrPrepaidReregistNonTelcoFragment.newInstance(),
                    "non_telco_screen"
            )
        } else {
            mrtrPrepaidReregistViewModel.clearCardInfo()
            mrtrPrepaidReregistViewModel.clearAuthorization()
            (requireActivity() as MrtrPrepaidReRegistActivity).replaceFragmentWithBackStack(
                    MrtrPrepaidSuccessFragment.newInstance(),
                    "success_screen"
            )
        }
    }

    private fun openReferenceDocCamera() {
        // The check uses >=, so with max 5, five files show the limit message and four open the
        // camera.
        val max = mrtrPrepaidReregistViewModel.maxImageSize

        if (mrtrPrepaidReregistViewModel.uploadFiles.size >= max) {
            showMessage("ขออภัยค่ะ คุณสามารถถ่ายรูปเพิ่มเติม\nได้จำนวนสูงสุด $max รูป")
        } else {
            (requireActivity() as MrtrPrepaidReRegistActivity).replaceFragmentWithBackStack(
                    MrtrPrepaidReregistTakeReferenceDocFragment.newInstanceFromSummary(true),
                    MrtrPrepaidReregistTakeReferenceDocFragment::class.simpleName
            )
        }
    }

    /**
     * Asks before deleting one reference image. On confirm, the file is deleted from storage and
     * its name is removed from the shared list, then the pager and counter are rebuilt. Cancel
     * does nothing.
     */
    fun confirmDeleteImage(imageName: String) {
        val title = getString(R.string.title_dialog_confirm)
        val message = getString(R.string.delete_reference_doc_message)
        val confirm = getString(R.string.Delete)
        val cancel = getString(R.string.cancel)

        // Unpassed parameters keep the dialog's own defaults
        val confirmDialog = ConfirmDialog.newInstance(title, message, null, confirm, cancel, false)
        confirmDialog.setListener(object : ConfirmDialog.ConfirmListener {
            override fun onPositiveClick() {
                fileUtil.deleteFile(imageName)
                mrtrPrepaidReregistViewModel.uploadFiles.remove(imageName)

                setupPager()
                updateRefDocCount()
            }

            override fun onNegativeClick() {

            }
        })

        val fm = fragmentManager
        if (fm != null) {
            // Finishes pending fragment transactions before showing the dialog. Nothing is shown
            // when fragmentManager is null.
            fm.executePendingTransactions()
            confirmDialog.show(fm, null)
        }
    }

    private fun showMessage(message: String) {
        val dialog = ErrorDialog(context)
        dialog.setMessage(message)
        dialog.show()
    }

    private fun updateRefDocCount() {
        tvRefDoc.text = "${mrtrPrepaidReregistViewModel.uploadFiles.size}/${mrtrPrepaidReregistViewModel.maxImageSize}"
    }

    private fun addImageNames(
            imageNames: ArrayList<String>,
            refDocFiles: List<String>
    ) {
        // compare.jpg is added only when isNotVerified is false, and it always sits right after
        // idcard.jpg.
        if (!mrtrPrepaidReregistViewModel.isNotVerified) {
            imageNames += "compare.jpg"
        }

        if (refDocFiles.isNotEmpty()) {
            imageNames += refDocFiles
        }
    }

    private fun bindUpdateProfile(
            owner: UpdateProfileFormCollection,
            cardId: String
    ) {
        // "01" picks the first label; every other value, including null, gets the second.
        val idCardType = when (owner.formValue1) {
            "01" -> "บัตรประชาชน"
            else -> "บัตรอื่น ๆ "
        }

        tvIdCardType.text = idCardType
        tvName.text = owner.formValue4
        tvLastName.text = owner.formValue5
        tvCardId.text = cardId
        // The form path has no birth date, so the label and value are hidden. The id card path
        // leaves their visibility as the layout sets it.
        tvBirthDateLabel.visibility = View.GONE
        tvBirthDate.visibility = View.GONE
    }

    private fun bindIdCardInfo(
            owner: IdCardInformationCollection?,
            cardId: String
    ) {
        // The last-name view shows the last name, a space, then the issue date. A null owner or
        // field appears as the text "null" in this template.
        val lastName = "${owner?.lastName} ${owner?.issueDate}"

        tvName.text = owner?.firstName
        tvCardId.text = cardId
        tvLastName.text = lastName
        tvBirthDate.text = DateUtil.formatDate(owner?.birthDate)
    }

    private val idCardInfo: IdCardInformationCollection?
        get() {
            // Read from the view model on every access, so a cleared or replaced value is seen at
            // once.
            return mrtrPrepaidReregistViewModel.idCardInformation
        }

    private val updateProfileForm: UpdateProfileFormCollection?
        get() {
            return mrtrPrepaidReregistViewModel.updateProfileForm
        }

    private fun getFormattedPhoneNumber(): String {
        // Formats the view model's typeOrEmpty value for display as the phone number.
        return PhoneNumberFormatter.format(mrtrPrepaidReregistViewModel.typeOrEmpty)
    }

    companion object {
        fun newInstance(): MrtrPrepaidReregistSubmitFragment {
            return MrtrPrepaidReregistSubmitFragment()
        }
    }

}
