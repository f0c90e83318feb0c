/*
 * Shows a contact person's profile taken from the fragment arguments, lets the user edit only the
 * fields the profile marks as editable, captures an id card photo through a camera activity and
 * submits the result through a presenter. onAttach injects dependencies and attaches both
 * presenters, then onCreateView binds the views, sets which fields are enabled and fills them in.
 * Submitting validates the fields and opens a confirm dialog with request code 0, while retaking a
 * photo uses request code 2, and onConfirm chooses its action by that code. A camera result goes
 * to the preview presenter, whose showImages call sets the ivCamera tag that validation and the
 * retake prompt both read. After a successful update, both a message dialog and a 3-second delayed
 * run finish the host activity.
 */
package th.co.fensalia.android.dtacone.view.fragment.self_update

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import javax.inject.Inject

import unnamed.BaseFragment
import unnamed.MessageDialog
import unnamed.ImagePreviewPresenter
import unnamed.ImageLoader
import unnamed.ImageValidator
import unnamed.IdCardValidator
import unnamed.Injector
import unnamed.LastNameValidator
import unnamed.FirstNameValidator
import unnamed.PhoneValidator
import unnamed.RtrProfileActivityInjector
import unnamed.formatIdCard
import unnamed.clearText
import unnamed.trimmedText

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.self_update.RtrProfileResponse
import th.co.fensalia.android.dtacone.presenter.self_update.UpdateRtrProfilePresenter
import th.co.fensalia.android.dtacone.view.activity.face_camera.FaceCameraActivity
import th.co.fensalia.android.dtacone.view.activity.self_update.RtrProfileActivity
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogBoxConfirm
import th.co.fensalia.android.dtacone.widget.view.DtacIdCardEditText
import th.co.fensalia.android.dtacone.widget.view.listener.DrawableClickListener

class UpdateRtrProfileFragment : BaseFragment(), ImagePreviewPresenter.PreviewImageView, UpdateRtrProfilePresenter.View, DrawableClickListener,
    CustomDialogBoxConfirm.ConfirmListener<Void>, Runnable, View.OnKeyListener {

    /**
     * Stores the response under "EXTRA_RTR_PROFILE", the key profileResponse reads back; a null
     * response is stored as null, which leaves every field blank and disabled.
     */
    companion object Factory {
        fun newInstance(response: RtrProfileResponse?): UpdateRtrProfileFragment {
            val fragment = UpdateRtrProfileFragment()
            val bundle = Bundle()
            bundle.putParcelable("EXTRA_RTR_PROFILE", response)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var previewImagePresenter: ImagePreviewPresenter
    @Inject
    lateinit var updateRtrProfilePresenter: UpdateRtrProfilePresenter
    @BindView(R.id.container)
    lateinit var container: ConstraintLayout
    @BindView(R.id.edt_id_card)
    lateinit var edtIdCard: DtacIdCardEditText
    @BindView(R.id.edt_name)
    lateinit var edtName: EditText
    @BindView(R.id.edt_last_name)
    lateinit var edtLastName: EditText
    @BindView(R.id.edt_phone_number)
    lateinit var edtPhoneNumber: EditText
    @BindView(R.id.iv_camera)
    lateinit var ivCamera: ImageView
    @BindView(R.id.iv_update_id_card)
    lateinit var ivUpdateIdCard: ImageView
    @Inject
    lateinit var inputMethodManager: InputMethodManager
    /**
     * Stays true until the first key event on the id card field; while true, idCardNumber returns
     * the stored number instead of the formatted field text.
     */
    private var firstEdit = true
    /**
     * Runs this fragment as a Runnable to finish the activity after a successful update; the
     * pending callback is removed in onDestroyView.
     */
    private val handler: Handler = Handler()

    private val nameText: String
        get() {
            return edtName.trimmedText
        }

    private val lastNameText: String
        get() {
            return edtLastName.trimmedText
        }

    private val phoneText: String
        get() {
            return edtPhoneNumber.trimmedText
        }

    override fun getScreenName(): String {
            return ""
        }

    /**
     * A field is enabled only when its flag is true, so a missing contact person or flag disables
     * it; the id card hint shows the formatted stored number so it stays visible after the field
     * is cleared.
     */
    private fun updateFieldStates() {
        val profileResponse = this.profileResponse
        val contactPerson = profileResponse?.contactPerson
        val isIdCard13EditAble = contactPerson?.isIdCardNumberEditable ?: false
        val isFirstNameEditAble = contactPerson?.isFirstNameEditable ?: false
        val isLastNameEditAble = contactPerson?.isLastNameEditable ?: false
        val isPhoneEditAble = contactPerson?.isPhoneNumberEditable ?: false
        edtIdCard.isEnabled = isIdCard13EditAble
        edtName.isEnabled = isFirstNameEditAble
        edtLastName.isEnabled = isLastNameEditAble
        edtIdCard.hint = formatIdCard(contactPerson?.idCardNumber)
        edtPhoneNumber.isEnabled = isPhoneEditAble
    }

    /**
     * Clears the id card text rather than touching the keyboard, so the first key press starts on
     * an empty field instead of the formatted number.
     */
    private fun hideIdCardKeyboard() {
        edtIdCard.clearText()
    }

    private val createDialogBuilder: CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder
        get() {
            return CustomDialogBoxConfirm.CustomDialogBoxConfirmBuilder().setLayout(R.layout.dialog_confirm_update_rtr_profile)
        }

    /**
     * Null when the host is any other activity, in which case run and finishActivity do nothing.
     */
    private val rtrProfileActivity: RtrProfileActivity?
        get() {
            var activity: Any? = getActivity()
            if (activity is RtrProfileActivity) {
                return activity
            }
            return null
        }

    /**
     * Requires arguments to be set, as newInstance does; without them the !! throws a
     * NullPointerException.
     */
    val profileResponse: RtrProfileResponse?
        get() {
            return getArguments()!!.getParcelable<RtrProfileResponse>("EXTRA_RTR_PROFILE")
        }

    // Until the id card field is edited, the stored number is used instead of the formatted field text
    val idCardNumber: String
        get() {
            if (firstEdit) {
                val profileResponse = this.profileResponse
                if (profileResponse != null) {
                    val contactPerson = profileResponse.contactPerson
                    if (contactPerson != null) {
                        val idCard = contactPerson.idCardNumber
                        if (idCard != null) {
                            return idCard
                        }
                    }
                }
                return ""
            }
            // After editing, spaces are stripped, so a field reading "1 2345 67890 12 3" yields
            // "1234567890123".
            return edtIdCard.trimmedText.replace(" ", "")
        }

    /**
     * Injection must come first because both presenters are lateinit fields filled by the
     * injector.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(getActivity(), RtrProfileActivityInjector::class.java)
            .injectUpdateRtrProfileFragment(this)
        previewImagePresenter.attachView(this)
        updateRtrProfilePresenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_update_rtr_profile, container, false)
        ButterKnife.bind(this, view)
        edtIdCard.setDrawableClickListener(this)
        // Enabled states and the hint are set before the text is filled, and the key listener is
        // attached last.
        updateFieldStates()
        populateFields()
        edtIdCard.setOnKeyListener(this)
        return view
    }

    @OnClick(R.id.container)
    fun onClickContainer() {
        // The phone field's window token serves for the whole screen because all fields share one
        // window.
        inputMethodManager.hideSoftInputFromWindow(edtPhoneNumber.getWindowToken(), 0)
    }

    private fun populateFields() {
        val profileResponse = this.profileResponse
        val contactPerson = profileResponse?.contactPerson
        edtName.setText(contactPerson?.firstName)
        edtLastName.setText(contactPerson?.lastName)
        edtPhoneNumber.setText(contactPerson?.phoneNumber)
        edtIdCard.setText(formatIdCard(contactPerson?.idCardNumber))
    }

    @OnClick(R.id.btn_update_rtr_profile)
    fun updateRtrProfile() {
        try {
            FirstNameValidator().validate(nameText)
            LastNameValidator().validate(lastNameText)
            PhoneValidator().validate(phoneText)
            IdCardValidator().validate(idCardNumber)
            ImageValidator().validate(ivCamera.getTag())
            showConfirmDialog()
        } catch (error: ValidatedRuleException) {
            showMessageRes(error.resId)
        }
    }

    private fun showConfirmDialog() {
        val confirm = createDialogBuilder.setTitle(R.string.dialog_confirm_submit_title)
            .setPositiveButton(R.string.action_submit)
            .setNegativeButton(R.string.action_cancel)
            .build()
        // request code 0: submit profile
        confirm.setTargetFragment(this, 0)
        // With no fragment manager, for example while detached, no dialog is shown.
        getFragmentManager()?.let {
            confirm.show(it, null)
        }
    }

    override fun onDialogDismiss(requestCode: Int) {
    }

    override fun onConfirm(requestCode: Int, data: Void?) {
        // Every code other than 2, including the 0 used by showConfirmDialog, submits the profile;
        // the image name matches the one the camera activity is told to save.
        if (requestCode != 2) {
            val nameText = this.nameText.trim()
            val lastNameText = this.lastNameText.trim()
            val phoneText = this.phoneText
            val idCardNumber = this.idCardNumber
            updateRtrProfilePresenter.updateProfile(nameText, lastNameText, phoneText, idCardNumber,
                "rtr_profile.jpg"
            )
            return
        }
        openFaceCamera()
    }

    @OnClick(R.id.iv_update_id_card)
    fun onClickUpdateIdCardImageView() {
        // A null tag means no photo has been shown yet, so the camera opens directly; otherwise
        // the user first confirms a retake under code 2.
        if (ivCamera.getTag() == null) {
            openFaceCamera()
        } else {
            val confirm = createDialogBuilder.setTitle(R.string.dialog_confirm_remove_current_id_card_dms)
                .setPositiveButton(R.string.dialog_remove_current_id_card_dms_action_positive_button)
                .setNegativeButton(R.string.dialog_remove_current_id_card_dms_action_negative_button)
                .build()
            // request code 2: retake the id card photo
            confirm.setTargetFragment(this, 2)
            getFragmentManager()?.let {
                confirm.show(it, null)
            }
        }
    }

    /**
     * Request code 100 is the one onActivityResult checks, and the image name tells the camera
     * activity which file to write.
     */
    private fun openFaceCamera() {
        val intent = Intent(getActivity(), FaceCameraActivity::class.java)
        intent.putExtra("EXTRA_FACE_TILE", getString(R.string.title_take_picture))
        intent.putExtra("EXTRA_MESSAGE_INFO", getString(R.string.content_take_picture_placeholder))
        intent.putExtra("EXTRA_IMAGE_NAME", "rtr_profile.jpg")
        startActivityForResult(intent, 100)
    }

    /**
     * Clearing here leaves firstEdit unchanged, so idCardNumber keeps returning the stored number
     * until a key event arrives.
     */
    override fun onDrawableClick(target: DrawableClickListener.DrawablePosition) {
        edtIdCard.clearText()
    }

    override fun showProfileUpdated() {
        // The dialog callback and the 3000 ms delayed run both finish the activity, whichever
        // fires first.
        MessageDialog(this.getContext()) { finishActivity(this@UpdateRtrProfileFragment) }.setMessage(this@UpdateRtrProfileFragment.getString(R.string.update_profile_success)).prepare().show()
        this.handler.postDelayed(this, 3000)
    }

    override fun onDestroyView() {
        // Removing the callback keeps run from firing after the view is gone.
        this.handler.removeCallbacks(this)
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The preview updates only for request 100 with RESULT_OK, so a cancelled capture keeps
        // the previous image; a missing name extra falls back to "rtr_profile.jpg".
        val hasData = requestCode == 100 && resultCode == Activity.RESULT_OK
        val imageName = data?.getStringExtra("EXTRA_IMAGE_NAME")
            ?: "rtr_profile.jpg"
        if (hasData) {
            previewImagePresenter.displayDrawnImage(imageName)
        }
    }

    override fun showImages(vararg image: ByteArray) {
        // Only the first byte array is shown, and first() throws NoSuchElementException if none is
        // passed.
        ImageLoader.with(this).load(image.first()).into(ivUpdateIdCard)
        // The non-null tag records that a photo exists, which updateRtrProfile and
        // onClickUpdateIdCardImageView both check.
        ivCamera.setTag("rtr_profile.jpg")
    }

    private fun finishActivity(fragment: UpdateRtrProfileFragment) {
        val activity = fragment.rtrProfileActivity
        if (activity != null) {
            activity.finish()
        }
    }

    override fun run() {
        var activity: RtrProfileActivity
        val rtrProfileActivity = rtrProfileActivity
        if (rtrProfileActivity != null) {
            activity = rtrProfileActivity
            activity.finish()
        } else {
            return
        }
    }

    /**
     * Returning false lets the event reach the field, so the first key typed after the clear lands
     * in the now empty field.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (firstEdit) {
            firstEdit = false
            hideIdCardKeyboard()
        }
        return false
    }

}
