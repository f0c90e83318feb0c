/*
 * Shows the laser-ID entry step of postpaid smart-card registration and hands the entered value on
 * to the package step. newInstance packs the SIM data, optional ID-card data, document type and
 * optional face-compare result into the arguments, and the getters read them back by the same
 * keys. onCreateView fills the phone and ID labels and registers the fragment for drawable taps,
 * which open a tutorial dialog. On confirm, the laser ID is validated and copied into the
 * face-compare result, then the same arguments are forwarded to a new package fragment. A failed
 * check shows its message and leaves the screen in place.
 */
package th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.smart_card

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.postpaid.scan_sim.SimComposeByPass
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidRegisPackageFragment
import th.co.fensalia.android.dtacone.widget.dialog.TutorialLaserIdDialog
import th.co.fensalia.android.dtacone.widget.view.DtacLaserIdEditText
import th.co.fensalia.android.dtacone.widget.view.listener.DrawableClickListener
import unnamed.BaseFragment
import unnamed.PostpaidFragmentComponent
import unnamed.ReferenceNumberValidator
import unnamed.formatPrepaidNumber
import unnamed.getComponent
import unnamed.getTrimmedText
import unnamed.mask

class PostpaidSmartCardLaserIdFragment : BaseFragment(), DrawableClickListener {

  // OBJECT
  @Inject lateinit var inputMethodManager: InputMethodManager

  // VIEW
  @BindView(R.id.label_phone_number) lateinit var tvPhoneNumber: TextView
  @BindView(R.id.edt_id_card) lateinit var edtIdCard: EditText
  /**
   * Taps on this field's drawable come back to onDrawableClick, because onCreateView registers the
   * fragment as its listener.
   */
  @BindView(R.id.edt_laser_id_edit_text) lateinit var edtLaserIdEditText: DtacLaserIdEditText

  companion object {

    /**
     * The keys must match the getters below. getSimCard and getIdDocType unwrap with !!, so those
     * two values are always present, while the ID card and face-compare result may be stored as
     * null.
     */
    fun newInstance(simComposeByPass: SimComposeByPass,
                    idCardInformation: IdCardInformationCollection?,
                    idDocumentType: String,
                    faceCompare: FaceCompareResponse?
    ): PostpaidSmartCardLaserIdFragment {
      val fragment = PostpaidSmartCardLaserIdFragment()
      val bundle = Bundle()
      bundle.putParcelable("EXTRA_SIM_CARD", simComposeByPass)
      bundle.putParcelable("EXTRA_ID_CARD", idCardInformation)
      bundle.putString("EXTRA_ID_DOC_TYPE", idDocumentType)
      bundle.putParcelable("EXTRA_COMPARE_FACE_RECOGNITION", faceCompare)
      fragment.arguments = bundle
      return fragment
    }
  }

  @Suppress("SetTextI18n")
  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_postpaid_scan_id_card_laser_id, container, false)
    ButterKnife.bind(this, view)

    val simCard = getSimCard()

    // The safe-call chain leaves the label text null when either the scan response or its phone
    // number is null.
    val numberText = simCard.scanSimResponse?.phoneNumber?.formatPrepaidNumber()
    tvPhoneNumber.text = numberText

    val idCard = getIdCardInformation()
    // When no ID-card data was passed, idNumber is null and mask() receives null.
    edtIdCard.setText(idCard?.idNumber.mask())

    edtLaserIdEditText.setDrawableClickListener(this)

    return view
  }

  /**
   * The drawable position is ignored, so a tap on any drawable opens the dialog, and nothing is
   * shown if the fragment manager is null.
   */
  override fun onDrawableClick(target: DrawableClickListener.DrawablePosition) {
    val dialog = TutorialLaserIdDialog()
    fragmentManager?.let {
      dialog.show(it, null)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injecting here sets inputMethodManager before onClickConfirm can read it.
    getComponent(activity, PostpaidFragmentComponent::class.java).inject(this)
  }

  override fun getScreenName(): String = "Postpaid : Form laser id"

  fun getSimCard(): SimComposeByPass {
    return requireArguments().getParcelable<SimComposeByPass>("EXTRA_SIM_CARD")!!
  }

  fun getIdCardInformation(): IdCardInformationCollection? {
    return requireArguments().getParcelable<IdCardInformationCollection>("EXTRA_ID_CARD")
  }

  fun getIdDocType(): String {
    return requireArguments().getString("EXTRA_ID_DOC_TYPE")!!
  }

  fun getFaceCompareResponse(): FaceCompareResponse? {
    return requireArguments().getParcelable<FaceCompareResponse>("EXTRA_COMPARE_FACE_RECOGNITION")
  }

  fun getRegistrationActivity(): PostpaidRegistrationActivity {
    return activity as PostpaidRegistrationActivity
  }

  // FUNCTION
  @Suppress("UNUSED_PARAMETER")
  @OnClick(R.id.btn_confirm)
  fun onClickConfirm() {
    try {
      // A failing rule throws ValidatedRuleException, which skips every later step, so the
      // face-compare result is not updated and no navigation happens.
      ReferenceNumberValidator().validate(edtLaserIdEditText.getTrimmedText())
      // This writes the trimmed laser ID into the face-compare result read from the arguments
      // before that result is fetched again for the next fragment.
      updateFaceCompareId()
      val fragment = PostpaidRegisPackageFragment.newInstance(
        getSimCard(),
        null,
        getIdCardInformation(),
        this.getIdDocType(),
        this.getFaceCompareResponse())

      // The keyboard is hidden while this fragment's window token is still available, before the
      // fragment is replaced.
      inputMethodManager.hideSoftInputFromWindow(rootView.windowToken, 0)
      getRegistrationActivity().replaceFragmentAsNew(fragment)
    } catch (e: ValidatedRuleException) {
      // The exception carries a string resource id for the rule that failed.
      showMessageRes(e.resId)
    }
  }

  fun updateFaceCompareId(){
    // With no face-compare result, the safe call skips the assignment and the laser ID is only
    // checked and not stored.
    this.getFaceCompareResponse()?.laserId = edtLaserIdEditText.getTrimmedText()
  }
}
