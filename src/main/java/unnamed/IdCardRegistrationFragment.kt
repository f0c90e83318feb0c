/*
 * This screen collects an ID card number and a consent checkbox, checks both locally, and then
 * asks the shared view model to verify the number. A successful verification replaces this
 * fragment with face capture. Dependencies are injected in onAttach, the view model is fetched in
 * onCreate, and observers are attached in onStart, so each step relies on the one before it. When
 * the view model raises a device warning, a confirm dialog appears, and confirming it also moves
 * on to face capture.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.device_sale.Check1IDXDeviceResponse
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacCheckBox
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacIdCardEditText
import th.co.fensalia.android.dtacone.widget.view.listener.DrawableClickListener

class IdCardRegistrationFragment : BaseFragment(), DrawableClickListener, CustomDialogBoxConfirm.ConfirmListener<Void> {

    var navigator: DatabaseFiles? = null

    /**
     * Filled by injection in onAttach; onCreate needs it already set.
     */
    @Inject
    lateinit var viewModelFactory: PrePostViewModelFactory

    /**
     * The view model is scoped to the activity, so other fragments that ask the same activity for
     * this view model get the same instance.
     */
    lateinit var viewModel: MrtrPre2PostViewModel
    override fun getScreenName(): String {
        return "Postpaid Regis : Input Id card"
    }

    override fun onStart() {
        super.onStart()
        viewModel.apply {
            // The results of verifyIDNumber called from onNextClicked arrive here.
            verifyIDNumberLiveData.observe(viewLifecycleOwner) { res -> handleStatusResult(res) }
            showWarningDialog.observe(viewLifecycleOwner) { res -> handleDeviceResponse(res) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButton()
        setupIdCardInput()
    }

    /**
     * The dialog from showConfirmDialog calls this when the user continues past the device
     * warning, so the flow goes on to face capture anyway. The cast throws if the host is not
     * MrtrPre2PostActivity.
     */
    override fun onConfirm(requestCode: Int) {
        val activity: MrtrPre2PostActivity = requireActivity() as MrtrPre2PostActivity
        activity.replaceFragment(
            CameraFaceCaptureFragment.newInstance(),
            CameraFaceCaptureFragment::class.simpleName
        )
    }

    /**
     * Any drawable click on the ID field clears its text, whatever position was tapped.
     */
    override fun onDrawableClick(target: DrawableClickListener.DrawablePosition) {
        val etIdCard = requireView().findViewById<DtacIdCardEditText>(R.id.edtIdCard)
        etIdCard.clearText()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // This runs before onCreate, which is what lets viewModelFactory be used there.
        Injector.getComponent(activity, MrtrPre2PostComponent::class.java)
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(MrtrPre2PostViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_id_card_registration, container, false)
    }

    fun setupButton() {
        // requireView throws before the view exists, so this is only called from onViewCreated.
        requireView().findViewById<DtacFontButton>(R.id.btnNext).setOnClickListener { onNextClicked(it) }
    }

    fun setupIdCardInput() {
        requireView().findViewById<DtacIdCardEditText>(R.id.edtIdCard).setDrawableClickListener(this)
    }

    /**
     * The ID number is checked before consent. The first rule that fails shows its message
     * resource and stops, so verifyIDNumber is reached only when both checks pass.
     */
    private fun onNextClicked(view: View) {
        try {
            val idCard: String = requireView().findViewById<DtacIdCardEditText>(R.id.edtIdCard).getTrimmedText()

            IdCardValidator().validate(idCard)

            CheckBoxValidator().validate(requireView().findViewById<DtacCheckBox>(R.id.cbConsent))

            // The number is sent with its formatting stripped, while validation above ran on the
            // trimmed formatted text.
            viewModel.verifyIDNumber(StringUtils.stripFormat(idCard), "01")
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.getResId())
        }
    }

    private fun handleStatusResult(res: Resource<*>?) {
        // Returns early when res is null or getContentIfNotHandled yields null.
        val resource = res?.getContentIfNotHandled() ?: return
        when (resource.status) {
            StatusResource.LOADING -> {
                showLoading()
            }

            // An error only removes the loading state; nothing else on this screen reacts to it.
            StatusResource.ERROR -> {
                hideLoading()
            }

            StatusResource.SUCCESS -> {
                hideLoading()
                val activity: MrtrPre2PostActivity = requireActivity() as MrtrPre2PostActivity
                val fragment: CameraFaceCaptureFragment = CameraFaceCaptureFragment.newInstance()
                activity.replaceFragment(fragment, CameraFaceCaptureFragment::class.simpleName)
            }

            else -> {
                hideLoading()
            }
        }

    }

    /**
     * Only SUCCESS shows the warning dialog. Other statuses are ignored and do not hide loading.
     */
    private fun handleDeviceResponse(res: Resource<Check1IDXDeviceResponse>?) {
        val resource = res?.getContentIfNotHandled() ?: return
        when (resource.status) {
            StatusResource.SUCCESS -> {
                hideLoading()
                val data = resource.data
                // A missing response, title or message becomes an empty string, so the dialog
                // still opens.
                val subject = data?.title ?: ""
                val detail = data?.message ?: ""
                showConfirmDialog(subject, detail)
            }

            else -> {}
        }

    }

    /**
     * The dialog cannot be dismissed by cancelling, so the user has to choose one of its buttons.
     * Setting this fragment as its target with request code 0 is what routes the choice back to
     * onConfirm.
     */
    fun showConfirmDialog(subject: String?, detail: String?) {
        val dialog: CustomDialogBoxConfirm = CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder()
            .setLayout(R.layout.dialog_error_shake_head)
            .setTitle(subject)
            .setMessage(detail)
            .setRetryText(R.string.title_retry)
            .setContinueText(R.string.btn_continue_dl)
            .setCancelText(R.string.title_cancel)
            .setDialogStrings(DialogStrings.getInstance())
            .setRefId(viewModel.refId)
            .setCancelable(false)
            .build()
        dialog.setTargetFragment(this, 0)
        val fm = fragmentManager
        // If the fragment has no manager, for example when it is detached, the dialog is silently
        // not shown.
        if (fm != null) {
            dialog.show(fm, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onConfirm(requestCode: Int, data: Void?) {
    }

    companion object {
        /**
         * The fragment is created with an empty arguments bundle.
         */
        fun newInstance(): IdCardRegistrationFragment {
            val fragment = IdCardRegistrationFragment()
            val args = Bundle()
            fragment.arguments = args

            return fragment
        }
    }
}
