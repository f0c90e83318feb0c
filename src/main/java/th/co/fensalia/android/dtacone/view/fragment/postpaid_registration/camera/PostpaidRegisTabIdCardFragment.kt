/*
 * Provides the ID card tab of the postpaid registration form, with name, surname, person ID, laser
 * ID and birthday fields. The face compare response given to newInstance is kept in the arguments
 * and decides whether the laser ID field is shown. After onAttach injects the keyboard manager,
 * onCreateView binds the views and sets up the listeners. The birthday field opens a date picker,
 * which writes the chosen date back through DatePresenter, and the soft keyboard is requested for
 * the person ID field. Tapping the laser ID field's drawable opens a tutorial dialog.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.camera

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.EditText

import butterknife.BindView
import butterknife.ButterKnife

import java.util.Date

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.util.date.DateUtil
import th.co.fensalia.android.dtacone.widget.dialog.TutorialLaserIdDialog
import th.co.fensalia.android.dtacone.widget.view.DtacLaserIdEditText
import th.co.fensalia.android.dtacone.widget.view.listener.DrawableClickListener

import unnamed.BaseFragment
import unnamed.DatePresenter
import unnamed.DependencyInjector
import unnamed.PostpaidFragmentComponent
import unnamed.clearText
import unnamed.makeGone
import unnamed.makeVisible

class PostpaidRegisTabIdCardFragment: BaseFragment(), DatePickerDialog.OnDateSetListener, DrawableClickListener {

    @BindView(R.id.edt_name)
    lateinit var edtName: EditText

    @BindView(R.id.edt_surname)
    lateinit var edtSureName: EditText

    @BindView(R.id.edt_person_id)
    lateinit var edtPersonId: EditText

    @BindView(R.id.edt_dlc_id)
    lateinit var edtLaserId: DtacLaserIdEditText

    @BindView(R.id.edt_birthday)
    lateinit var edtBirthDay: EditText

    @Inject
    lateinit var imMethod: InputMethodManager

    @Inject
    lateinit var datePresenter: DatePresenter

    companion object IdCardFragmentFactory {

        fun newInstance(compareResponse: FaceCompareResponse?) =
            PostpaidRegisTabIdCardFragment().apply {
                val bundle = Bundle()
                // A null response is allowed; getCompareResponse then returns null and the laser
                // ID field stays hidden.
                bundle.putParcelable("EXTRA_COMPARE_RESPONSE", compareResponse)
                arguments = bundle
            }
    }

    override fun onDrawableClick(target: DrawableClickListener.DrawablePosition) {
        TutorialLaserIdDialog()
            .show(fragmentManager ?: return, null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component =
            DependencyInjector.getComponent(activity, PostpaidFragmentComponent::class.java)
        component.inject(this)
    }

    fun getCompareResponse(): FaceCompareResponse? =
        requireArguments().getParcelable("EXTRA_COMPARE_RESPONSE")

    fun applyLaserIdState() {
        // Only a true knowYourCustomer shows the field; false, null or a missing response all hide
        // it with makeGone.
        when (getCompareResponse()?.knowYourCustomer) {
            true -> edtLaserId.makeVisible()
            else -> edtLaserId.makeGone()
        }
    }

    fun showDatePicker() {
        DatePickerDialog(
            requireContext(),
            this,
            DateUtil.getYear(),
            DateUtil.getMonth(),
            DateUtil.getDay()
        ).also {
            // Dates after the current moment cannot be picked, so a birthday is never in the
            // future.
            it.datePicker.maxDate = Date().time
            // Not cancelable, so the dialog closes only through its buttons.
            it.setCancelable(false)
            // The negative button is relabelled with hint_missing and only removes focus from the
            // birthday field, so any earlier text is kept.
            it.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.hint_missing),
                DialogInterface.OnClickListener { _, which ->
                    when (which) {
                        DialogInterface.BUTTON_NEGATIVE -> {
                            edtBirthDay.clearFocus()
                        }
                    }
                }
            )
            it.show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_postpaid_form_id_card, container, false).also {
            ButterKnife.bind(this, it)
            // Replaces the DatePresenter injected in onAttach with a fresh instance before any
            // listener can use it.
            datePresenter = DatePresenter()
            setupListeners()

            edtLaserId.setDrawableClickListener(this)
            applyLaserIdState()
        }
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        edtBirthDay.clearText()
        // DatePicker gives the month zero-based, with January as 0, and it is passed to formatDate
        // unchanged.
        edtBirthDay.setText(datePresenter.formatDate(year, month, dayOfMonth))
        edtBirthDay.clearFocus()
    }

    fun setupListeners() {
        // Posting delays the keyboard request until the current main-thread work ends, which is
        // after the inflated view has been returned.
        Handler().post {
            imMethod.showSoftInput(
                edtPersonId,
                InputMethodManager.SHOW_IMPLICIT
            )
        }
        // The birthday field opens a date picker instead of taking typed input
        edtBirthDay.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_BUTTON_PRESS -> {
                    showDatePicker()
                }
            }

            // Returning false lets the EditText still handle the touch, so it also takes focus as
            // usual.
            false
        }
    }

    override fun getScreenName(): String = "Postpaid Regis : Form"
}
