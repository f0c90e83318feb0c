package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.change_sim.ChangeSimActivity
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacSignaturePad

/** The face check's name for the step that follows it. */
typealias ChangeSimNextFragment = ChangeSimSubmitFragment

/**
 * Legacy change SIM, after the face check: the details sent with the new SIM (the ID card
 * address's postal code, filled from the card when it was read, and for company numbers the
 * contact person and number) are kept for the submit, and the customer signs (the strokes saved as
 * signature_pure.png, which the submit sends); then the new SIM is read and written
 * (ChangeSimFragment).
 */
class ChangeSimSubmitFragment : BaseFragment() {

    companion object {
        fun createInstance() = ChangeSimSubmitFragment()
    }

    private val changeSimActivity: ChangeSimActivity
        get() = activity as ChangeSimActivity

    override fun getScreenName(): String = "Change Sim: Submit"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.getComponent(activity, ChangeSimView::class.java).showSubmit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_change_sim_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val storage = changeSimActivity.changeSimSaveViewModel
        val card = changeSimActivity.verifyReasonViewModel.idCardInformation.value
        view.findViewById<DtacFontTextView>(R.id.tvChangeSimStepTitle).setText(R.string.change_sim_submit_title)
        val postalCode = view.findViewById<EditText>(R.id.edtChangeSimStepFirst).apply {
            visibility = View.VISIBLE
            setHint(R.string.change_sim_submit_postal_code)
            setText(storage.postalCode ?: card?.postcode.orEmpty())
        }
        val contactPerson = view.findViewById<EditText>(R.id.edtChangeSimStepSecond).apply {
            visibility = View.VISIBLE
            setHint(R.string.change_sim_submit_contact_person)
            setText(storage.contactPerson.orEmpty())
        }
        val contactNo = view.findViewById<EditText>(R.id.edtChangeSimStepThird).apply {
            visibility = View.VISIBLE
            setHint(R.string.change_sim_submit_contact_no)
            setText(storage.contactNo.orEmpty())
        }
        val signature = view.findViewById<DtacSignaturePad>(R.id.padChangeSimStep).apply { visibility = View.VISIBLE }
        view.findViewById<DtacFontButton>(R.id.btnChangeSimStepNext).setOnClickListener {
            if (signature.isEmpty) return@setOnClickListener showMessageText(getString(R.string.signature_blank_warn))
            changeSimActivity.fileUtil.getFile("signature_pure.png").outputStream()
                .use { signature.pureSignatureBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            storage.postalCode = postalCode.text.toString().trim()
            // Empty contact fields are sent as none (personal numbers have no company contact).
            storage.contactPerson = contactPerson.text.toString().trim().ifEmpty { null }
            storage.contactNo = contactNo.text.toString().trim().ifEmpty { null }
            changeSimActivity.showFragmentWithBackStack(ChangeSimFragment.newInstance())
        }
    }
}
