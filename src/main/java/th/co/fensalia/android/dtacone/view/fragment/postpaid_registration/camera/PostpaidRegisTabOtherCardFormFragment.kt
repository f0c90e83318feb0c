/*
 * Provides the other-card tab of the postpaid registration form, with name, surname, person ID and
 * birthday fields. It matches the ID card tab except that it has no laser ID field. onAttach
 * injects dependencies, and onCreateView binds the views and sets up the listeners. The birthday
 * field opens a date picker, and DatePresenter formats the chosen date. newInstance attaches an
 * empty arguments bundle.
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
import th.co.fensalia.android.dtacone.util.date.DateUtil

import unnamed.BaseFragment
import unnamed.DatePresenter
import unnamed.DependencyInjector
import unnamed.PostpaidFragmentComponent
import unnamed.clearText

class PostpaidRegisTabOtherCardFormFragment: BaseFragment(), DatePickerDialog.OnDateSetListener {

    @BindView(R.id.edt_name)
    lateinit var edtName: EditText

    @BindView(R.id.edt_surname)
    lateinit var edtSureName: EditText

    @BindView(R.id.edt_person_id)
    lateinit var edtPersonId: EditText

    @BindView(R.id.edt_birthday)
    lateinit var edtBirthDay: EditText

    @Inject
    lateinit var imMethod: InputMethodManager

    @Inject
    lateinit var datePresenter: DatePresenter

    companion object OtherCardFormFragmentFactory {

        fun newInstance() = PostpaidRegisTabOtherCardFormFragment().apply {
            val bundle = Bundle()
            // The bundle stays empty; nothing in this fragment reads its arguments.
            arguments = bundle
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component =
            DependencyInjector.getComponent(activity, PostpaidFragmentComponent::class.java)
        component.inject(this)
    }

    fun showDatePicker() {
        DatePickerDialog(
            context!!,
            this,
            DateUtil.getYear(),
            DateUtil.getMonth(),
            DateUtil.getDay()
        ).also {
            // No date after the current moment can be chosen.
            it.datePicker.maxDate = Date().time
            it.setCancelable(false)
            // The negative button, labelled hint_missing, only clears focus, so any date already
            // entered stays.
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
        return inflater.inflate(R.layout.layout_postpaid_form_other_card, container, false).also {
            ButterKnife.bind(this, it)
            // Overrides the DatePresenter injected in onAttach with a new instance.
            datePresenter = DatePresenter()
            setupListeners()
        }
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        edtBirthDay.clearText()
        // The zero-based month from DatePicker goes to formatDate as it is, so a picked 15 March
        // arrives as year, 2, 15.
        edtBirthDay.setText(datePresenter.formatDate(year, month, dayOfMonth))
        edtBirthDay.clearFocus()
    }

    fun setupListeners() {
        // Posted so the keyboard is requested after onCreateView has returned the view.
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

            // Returning false lets the EditText keep handling the touch after the picker opens.
            false
        }
    }

    override fun getScreenName(): String = "Postpaid Regis : Form"
}
