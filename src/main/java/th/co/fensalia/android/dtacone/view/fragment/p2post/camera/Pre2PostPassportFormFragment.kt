/*
 * Shows a form for a passport holder: it hides the person ID field, shows the passport field,
 * focuses it and opens the keyboard. Touching the birthday field opens a date picker, and
 * DatePresenter formats the chosen date into that field.
 */
package th.co.fensalia.android.dtacone.view.fragment.p2post.camera

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import java.util.Date

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.util.date.DateUtil

import unnamed.BaseFragment
import unnamed.DatePresenter
import unnamed.FragmentComponent
import unnamed.Injector

class Pre2PostPassportFormFragment : BaseFragment(), DatePickerDialog.OnDateSetListener {

    @BindView(R.id.edt_name)
    lateinit var edtName: EditText

    @BindView(R.id.edt_sur_name)
    lateinit var edtSureName: EditText

    @BindView(R.id.edt_birth_day)
    lateinit var edtBirthDay: EditText

    @BindView(R.id.tv_form_helper)
    lateinit var tvFormHelper: TextView

    @BindView(R.id.edt_passport)
    lateinit var edtPassport: EditText

    @BindView(R.id.edt_person_id)
    lateinit var edtPersonId: EditText

    @Inject lateinit var datePresenter: DatePresenter
    @Inject lateinit var imMethod: InputMethodManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.get(activity, FragmentComponent::class.java)
            .inject(this)
    }

    private fun showDatePicker() {
        // The picker opens on today's date, and maxDate stops future birthdays. Because it is not
        // cancelable, only its buttons close it, and Cancel clears focus from the birthday field.
        val dialog = DatePickerDialog(
            context!!,
            this, // dateSetListener
            DateUtil.getCurrentYear(),
            DateUtil.getCurrentMonth(),
            DateUtil.getCurrentDay()
        )
        dialog.datePicker.maxDate = Date().time
        dialog.setCancelable(false)
        dialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.btn_cancel)
        ) { _, which ->
            if (which == DialogInterface.BUTTON_NEGATIVE) edtBirthDay.clearFocus()
        }
        dialog.show()
    }

    override fun onCreateView(li: LayoutInflater, container: ViewGroup?, b: Bundle?): View? {
        var view: View? = null
        view = li.inflate(R.layout.pre2post_passport_form_fragment, container, false)
        ButterKnife.bind(this, view)
        datePresenter = DatePresenter()
        setupForm()
        return view
    }

    private fun createTouchListener(): View.OnTouchListener =
        View.OnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_BUTTON_PRESS -> {
                    showDatePicker()
                }
            }
            false // allow click or other touch events to propagate
        }

    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        edtBirthDay.setText("")
        // DatePicker months are zero-based, so choosing 5 March 1990 gives year 1990, monthOfYear
        // 2, dayOfMonth 5. Clearing focus afterwards lets a later touch open the picker again.
        edtBirthDay.setText(datePresenter.formatDate(year, monthOfYear, dayOfMonth))
        edtBirthDay.clearFocus()
    }

    override fun getScreenName(): String? = null

    private fun setupForm() {
        tvFormHelper.gravity = Gravity.START
        edtPersonId.visibility = View.GONE
        edtPassport.visibility = View.VISIBLE
        edtPassport.requestFocus()
        edtBirthDay.setOnTouchListener(createTouchListener())
        // Posting defers the keyboard request until onCreateView has returned and the passport
        // field is laid out.
        Handler().post { imMethod.showSoftInput(edtPassport, InputMethodManager.SHOW_IMPLICIT) }
    }
}
