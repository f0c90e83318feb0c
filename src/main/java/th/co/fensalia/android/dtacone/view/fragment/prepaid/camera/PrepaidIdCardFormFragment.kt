/*
 * An ID card form page that prefills the card number from its arguments and shows or hides the
 * laser ID field according to the KYC flag. Tapping the laser ID field's drawable opens a tutorial
 * dialog.
 */
package th.co.fensalia.android.dtacone.view.fragment.prepaid.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.widget.dialog.TutorialLaserIdDialog
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacLaserIdEditText
import th.co.fensalia.android.dtacone.widget.view.listener.DrawableClickListener

import unnamed.BaseFragment
import unnamed.makeGone
import unnamed.makeVisible

class PrepaidIdCardFormFragment : BaseFragment(), DrawableClickListener {
    @BindView(R.id.prepaidIdCardInput)
    lateinit var edtidIdEditText: DtacClearableEditText

    @BindView(R.id.prepaidEdtLaserId)
    lateinit var edtLaserIdEditText: DtacLaserIdEditText

    /**
     * createInstance always sets arguments, so the !! holds for fragments built through it.
     */
    val cardId: String?
        get() = arguments!!.getString(EXTRA_CARD_ID)

    fun setupLaserIdInput() {
        edtLaserIdEditText.setDrawableClickListener(this)
        if (kycFlag == true) {
            edtLaserIdEditText.makeVisible()
        } else {
            edtLaserIdEditText.makeGone()
        }
    }

    /**
     * getBoolean returns false when the key is missing, so despite the nullable type this is never
     * null.
     */
    val kycFlag: Boolean?
        get() = arguments!!.getBoolean(EXTRA_KYC)

    override fun getScreenName(): String =
            "Prepaid : Manual ID Card Form"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.prepaid_fragment_id_card_form, container, false)
        ButterKnife.bind(this, view)
        setupLaserIdInput()
        // A null cardId leaves the field empty.
        edtidIdEditText.setText(cardId)
        return view
    }

    override fun onDrawableClick(target: DrawableClickListener.DrawablePosition) {
        val tutorialLaserIdDialog = TutorialLaserIdDialog()
        // fragmentManager is null when the fragment is not attached, and in that case the dialog
        // is not shown.
        val manager = fragmentManager
        if (manager != null) {
            tutorialLaserIdDialog.show(manager, null)
        }
    }

    companion object {
        private const val EXTRA_KYC = "EXTRA_KYC"
        private const val EXTRA_CARD_ID = "EXTRA_CARD_ID"
        fun createInstance(isKyc: Boolean?, cardId: String?): PrepaidIdCardFormFragment {
            val fragment = PrepaidIdCardFormFragment()
            val args = Bundle()
            // A null isKyc is stored as false, which hides the laser ID field.
            args.putBoolean(EXTRA_KYC, isKyc ?: false)
            args.putString(EXTRA_CARD_ID, cardId)
            fragment.arguments = args
            return fragment
        }
    }
}
