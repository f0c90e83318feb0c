/*
 * Shows one rectify entry and collects a PIN to confirm it. The entry comes from the fragment
 * arguments and fills in the phone number, amount, SimR line, type name and icon. Each value the
 * PIN field emits is stored and opens a CustomDialogRectifyConfirm aimed back at this fragment,
 * whose confirmRectify hands the entry and the pin to the presenter. The presenter is attached in
 * onAttach before any view exists and started in onStart, and it answers through showErrorDialog,
 * resetPin and clearPin.
 */
package th.co.fensalia.android.dtacone.view.fragment.rectify

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.rectify.RectifyListCollection
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogRectifyConfirm
import unnamed.BaseFragment
import unnamed.CompositeDisposable2
import unnamed.ErrorDialog2
import unnamed.Injector
import unnamed.RectifyComponent
import unnamed.RectifyConfirmPresenter
import unnamed.RectifyIconMap
import unnamed.RxEditText
import unnamed.RxTransformers
import unnamed.formatBaht
import unnamed.formatPhoneNumber

class RectifyConfirmFragment : BaseFragment(),
    CustomDialogRectifyConfirm.Callback,
    RectifyConfirmPresenter.View {

    @Inject
    lateinit var presenter: RectifyConfirmPresenter

    /**
     * Replaced in onCreateView because onDestroyView disposes it, so each new view gets a
     * container it can still add to.
     */
    private var disposables = CompositeDisposable2()

    @Inject
    lateinit var imManager: InputMethodManager

    @BindView(R.id.ivRectifyType)
    lateinit var ivRectifyType: ImageView

    @BindView(R.id.tvRectifyType)
    lateinit var tvRectifyType: TextView

    @BindView(R.id.vTvPhoneNumber)
    lateinit var vTvPhoneNumber: TextView

    @BindView(R.id.vTvAmount)
    lateinit var vTvAmount: TextView

    @BindView(R.id.vTvSimR)
    lateinit var vTvSimR: TextView

    @BindView(R.id.vEdtPin)
    lateinit var vEdtPin: EditText

    private var pin: String? = null
    /**
     * Reads and unparcels the argument on every access, and the !! throws if the fragment was
     * created without newInstance or the entry is missing.
     */
    val rectify: RectifyListCollection
        get() = requireArguments().getParcelable<RectifyListCollection>(ARG_RECTIFY)!!

    companion object {

        private const val ARG_RECTIFY = "EXTRA_RECTIFY"

        @JvmStatic
        fun newInstance(collection: RectifyListCollection): RectifyConfirmFragment {
            val args = Bundle()
            args.putParcelable(ARG_RECTIFY, collection)
            val fragment = RectifyConfirmFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_rectify_confirm, container, false)

        ButterKnife.bind(this, view)

        // Runs after ButterKnife.bind because it writes to the bound views.
        populateViews()
        disposables = CompositeDisposable2()
        bindPinInput()

        return view
    }

    fun bindPinInput() {
        disposables.add(
            RxEditText.textChanges(vEdtPin)
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                    { pin ->
                        this.pin = pin
                        // The target fragment lets the dialog call confirmRectify on this
                        // instance, and a new dialog is created for each emitted value.
                        val confirm = CustomDialogRectifyConfirm.newInstance(rectify).apply {
                            setTargetFragment(this@RectifyConfirmFragment, 0)
                        }

                        // When there is no fragment manager, no dialog is shown and the stored pin
                        // is not submitted.
                        fragmentManager?.let {
                            confirm.show(it, null)
                        }
                    },
                    {
                        // Errors from the PIN input are ignored
                    })
        )
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreateView and onStart use presenter and imManager.
        Injector.getComponent(activity, RectifyComponent::class.java).injectConfirm(this)
        presenter.attachView(this)
    }

    @OnClick(R.id.vRlRootRectifyList)
    fun onHideKeyboard() {
        imManager.hideSoftInputFromWindow(vEdtPin.windowToken, 0)
    }

    override fun showErrorDialog(message: String) {
        // Closing the dialog finishes the host activity, so any error the presenter reports here
        // ends the rectify flow.
        ErrorDialog2(context) { requireActivity().finish() }
            .run {
                prepareHeader()
                setMessage(message)
                prepareFooter()
                show()
            }
    }

    override fun confirmRectify() {
        // pin is the last value the PIN field emitted, or null if it has emitted none.
        presenter.submitRectify(rectify, pin)
    }

    override fun resetPin() {
        vEdtPin.setText("")
    }

    override fun getScreenName(): String =
        "Rectify : Confirm"

    override fun onDestroyView() {
        disposables.dispose()
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.dispose()

        super.onDestroy()
    }

    val rectifyTypeName: String
        get() {
            // Matching ignores case, so "m_stv" gives the stv string, while a code such as "X_NEW"
            // is shown as it is.
            return when {
                rectify.featureCode.equals("M_TOPUP", ignoreCase = true) -> getString(R.string.top_up)
                rectify.featureCode.equals("M_STV", ignoreCase = true) -> getString(R.string.stv)
                rectify.featureCode.equals("E-PIN", ignoreCase = true) -> getString(R.string.epin)
                else -> rectify.featureCode
            }
        }

    fun populateViews() {
        vTvPhoneNumber.text = formatPhoneNumber(rectify.customerNumber)
        vTvAmount.text = formatBaht(rectify.amount)
        vTvSimR.text = getString(R.string.simr) + " " +
                formatPhoneNumber(rectify.simR)
        tvRectifyType.text = rectifyTypeName
        // The icon lookup uses featureCode as an exact map key, unlike the case-insensitive name
        // match, and falls back to general_service when the key is absent.
        ivRectifyType.setImageResource(RectifyIconMap.icons()[rectify.featureCode]
            ?: R.drawable.general_service
        )
    }

    override fun clearPin() {
        vEdtPin.setText("")
    }

}
