/*
 * Builds the number-porting input form for one tab. It takes its register type, tab name and
 * placeholder from arguments written by newInstance. After the view exists, setupListeners wires
 * the birthday picker and raises the keyboard. configureInput then limits and labels the ID field
 * by tab. onAttach injects the input method manager before any of this runs.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import androidx.constraintlayout.widget.ConstraintLayout
import javax.inject.Inject
import th.co.fensalia.android.dtacone.model.p2post.validate.BirthDayCollection
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacEditText

class MnpFormFragment2 : BaseFragment(), DatePickerDialog.OnDateSetListener {

    @Inject lateinit var imMethod: InputMethodManager

    companion object {
        /**
         * The argument keys written here must match the ones read back in getTabName and
         * getPlaceHolderName. Those readers throw if a key is missing.
         */
        fun newInstance(registerType: String, tabName: String, placeholder: String): MnpFormFragment2 {
            val bundle = Bundle()
            val frag = MnpFormFragment2()

            bundle.putString("EXTRA_REGISTER_TYPE", registerType)
            bundle.putString("EXTRA_TAB_NAME", tabName)
            bundle.putString("EXTRA_PLACE_HOLDER_NAME", placeholder)

            frag.arguments = bundle

            return frag
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.local_fragment_mnp_input_form_2, container, false)

    /**
     * Both helpers look up views through requireView, so they must run here rather than in
     * onAttach or onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        configureInput()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        Injector.getComponent(activity, MnpSubcomponent::class.java).inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The picker's values are passed unchanged, as day, month and year, into BirthDayCollection.
     * The field is cleared first so the formatted date replaces any earlier text.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val birthDay = BirthDayCollection(dayOfMonth, month, year)
        val input = requireView().findViewById<DtacEditText>(R.id.edtBirthDay)

        input.clearText()
        input.setText(BirthDayFormatter.format(birthDay))
        input.clearFocus()
    }


    fun showDatePicker() {
        val builder = DatePickerFactory.createDatePicker(context, this)

        builder.setButton(
            DialogInterface.BUTTON_NEGATIVE, getString(R.string.common_cancel)
        ) { dialog, which ->
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                // Dropping focus on cancel stops the field from looking active with no date set.
                requireView().findViewById<DtacEditText>(R.id.edtBirthDay).clearFocus()
            }
        }

        builder.show()
    }

    fun setupListeners() {
        requireView().findViewById<ConstraintLayout>(R.id.genderViewGroup).makeVisible()

        // Returning false leaves the touch unconsumed, so the field's own handling still runs
        // after the picker opens.
        requireView().findViewById<DtacEditText>(R.id.edtBirthDay).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> showDatePicker()
                MotionEvent.ACTION_BUTTON_PRESS -> showDatePicker()
            }
            false
        }

        // Posting defers the keyboard request to a later pass of the main looper, after the view
        // setup in progress has finished.
        Handler().post {
            imMethod.showSoftInput(
                requireView().findViewById<DtacClearableEditText>(R.id.InputIdCardNumber), // load keyboard
                InputMethodManager.SHOW_IMPLICIT
            )
        }
    }

    fun configureInput() {
        val tabName = getTabName()

        // Only these two tabs restrict the ID field. The key listener filters the allowed
        // characters, while the raw input type keeps a text keyboard.
        if (tabName == resources.getString(R.string.mnp_label_entertemid11) ||
                tabName == resources.getString(R.string.mnp_label_entertemid12)) {
            requireView().findViewById<DtacClearableEditText>(R.id.InputIdCardNumber).apply {
                keyListener = DigitsKeyListener.getInstance(getString(R.string.mnp_code_3))
                setRawInputType(InputType.TYPE_CLASS_TEXT)
            }
        }

        requireView()
            .findViewById<DtacClearableEditText>(R.id.InputIdCardNumber).hint = getPlaceHolderName()
    }

    /**
     * Both !! operators throw if the fragment was created without newInstance.
     */
    fun getTabName(): String = arguments!!.getString("EXTRA_TAB_NAME")!!

    fun getPlaceHolderName(): String = arguments!!.getString("EXTRA_PLACE_HOLDER_NAME")!!

    override fun getScreenName(): String = "Mnp: Form"
}
