/*
 * Hosts the screen where a user picks a new main package for a subscriber and submits the change,
 * optionally followed by a top-up or an STV step. onAttach injects the presenter and repository.
 * onViewCreated then attaches the view, fills and locks the fields from the fragment arguments,
 * and asks the presenter to load packages. The presenter answers through showCurrentPackage and
 * showPackageList, which fill selectedPackage and mainPackageList. A picker dialog reports choices
 * via onMainPackSelected, and three buttons submit with action codes 0, 1 or 2. The presenter's
 * outcomes lead to a success fragment, another activity or an error dialog.
 */
package th.co.fensalia.android.dtacone.view.fragment.changeMainPack

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import kotlinx.android.synthetic.main.node_change_main_pack.*

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.changeMainPack.packageList.response.MainPackage
import th.co.fensalia.android.dtacone.model.changeMainPack.submit.request.SubmitChangeMainPackRequest
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.error.ValidatedRuleException
import th.co.fensalia.android.dtacone.presenter.changeMainPack.ChangeMainPackPresenter
import th.co.fensalia.android.dtacone.view.activity.changeMainPack.ChangeMainPackActivity
import th.co.fensalia.android.dtacone.widget.dialog.changeMainPack.MainPackDialogFragment

import unnamed.BaseFragment
import unnamed.ChangeMainPackComponent
import unnamed.ChangeMainPackSuccessFragment
import unnamed.DependencyInjector
import unnamed.ErrorDialog
import unnamed.PhoneNumberFormatter
import unnamed.RtrRepository
import unnamed.StvIntentFactory
import unnamed.SubmitChangeMainPackValidator
import unnamed.TopUpIntentFactory
import unnamed.getTrimmedText
import unnamed.onClickEzy

class ChangeMainPackFragment : BaseFragment(), ChangeMainPackPresenter.View, MainPackDialogFragment.Callback {

    @Inject
    lateinit var presenter: ChangeMainPackPresenter

    @Inject
    lateinit var repository: RtrRepository

    /**
     * The cast is evaluated on every access, so it fails if the fragment is hosted by any other
     * activity.
     */
    private val changeMainPackActivity get() = activity as ChangeMainPackActivity
    /**
     * Read from the arguments on each access. Bundle.getString returns the default when the key is
     * missing or holds null, so a null passed to newInstance becomes "".
     */
    private val subscriberNumber
        get() = arguments!!.getString(
                ARGUMENT_SUBSCRIBER_NUMBER, ""
        )
    private val cardNumber
        get() = arguments!!.getString(
                ARGUMENT_ID_CARD_NUMBER, ""
        )
    /**
     * "01" selects the id_number hint and the 13-character masking path in setupViews; any other
     * value uses maskCardNumber.
     */
    private val idType
        get() = arguments!!.getString(ARGUMENT_ID_TYPE, "01")

    /**
     * Stays null until the presenter shows the current package or the user picks one; while it is
     * null, submitChangeMainPack returns without doing anything.
     */
    private var selectedPackage: MainPackage? = null
    /**
     * While this is empty, tapping the change label opens no picker.
     */
    private var mainPackageList: List<MainPackage> = emptyList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onViewCreated, which uses the injected presenter and repository.
        val component = DependencyInjector.get(activity, ChangeMainPackComponent::class.java)
        component.injectFragment(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.node_change_main_pack, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching first gives loadMainPackages a view to call back into; onDestroyView detaches
        // it.
        presenter.attachView(this)
        setupViews()
        presenter.loadMainPackages()
    }

    override fun showCurrentPackage(defaultMainPackage: MainPackage) {
        packageName.setText(defaultMainPackage.packageName)
        selectedPackage = defaultMainPackage
    }

    override fun showPackageList(mainPackageList: List<MainPackage>?) {
        // A null list is stored as empty.
        this.mainPackageList = mainPackageList.orEmpty()
    }

    private fun submitChangeMainPack(afterActionType: Int) {
        val selectedPackage = selectedPackage ?: return

        val packCode = selectedPackage.packageCode
        val mobileNumber = PhoneNumberFormatter.format(mobile.text.toString())
        val packName = selectedPackage.packageName
        // When a card number came in the arguments, the field holds masked text, so the raw
        // argument is sent instead; only when the argument is empty is the typed value used.
        val idNumber = cardNumber.ifEmpty { idNumber.getTrimmedText() }
        val request = SubmitChangeMainPackRequest(
                packCode, mobileNumber, packName, idType, idNumber
        )

        // A rule failure shows its message resource and skips the presenter call.
        try {
            SubmitChangeMainPackValidator().validate(request)
            presenter.submitChangeMainPack(request, afterActionType)
        } catch (e: ValidatedRuleException) {
            showMessageRes(e.resId)
        }
    }

    private fun setupViews() {
        packageName.isEnabled = false
        if (subscriberNumber.isNotEmpty()) {
            mobile.setText(subscriberNumber)
            mobile.isEnabled = false
        }
        if (cardNumber.isNotEmpty()) {
            // For example, type "01" with a 13-digit number is masked by maskIdCard, while a
            // 10-digit one is shown unmasked.
            if ("01" == idType) {
                lblIdNumber.hint = getString(R.string.id_number)
                idNumber.setText(if (cardNumber.length >= 13) presenter.maskIdCard(cardNumber) else cardNumber)
            } else {
                lblIdNumber.hint = getString(R.string.id_number2)
                idNumber.setText(presenter.maskCardNumber(cardNumber))
            }
            idNumber.isEnabled = false
        }
        lblChangeMainPack.setOnClickListener {
            if (mainPackageList.isNotEmpty()) {
                val dialog = MainPackDialogFragment.newInstance(ArrayList(mainPackageList))
                dialog.setCallback(this)
                // With no fragment manager, the listener returns and no dialog is shown.
                dialog.show(fragmentManager ?: return@setOnClickListener, null)
            }
        }

        // A blank main pack name hides both follow-up buttons whatever the permissions; the checks
        // below can only hide buttons, never show them again.
        if (repository.getAccount().mainPack.name.isNullOrEmpty()) {
            btnChangeProWithTopup.visibility = View.GONE
            btnChangeProWithProserm.visibility = View.GONE
        }

        if (!hasTopup()) {
            btnChangeProWithTopup.visibility = View.GONE
        }

        if (!hasStv()) {
            btnChangeProWithProserm.visibility = View.GONE
        }

        // The action codes are 0 for the change alone, 1 for change with top-up and 2 for change
        // with STV; they are passed unchanged to the presenter.
        btnChangeProOnly.onClickEzy {
            submitChangeMainPack(0)
        }
        btnChangeProWithTopup.onClickEzy {
            submitChangeMainPack(1)
        }
        btnChangeProWithProserm.onClickEzy {
            submitChangeMainPack(2)
        }

        // A null key listener keeps the disabled field from accepting input, and long names end in
        // an ellipsis.
        packageName.keyListener = null
        packageName.ellipsize = TextUtils.TruncateAt.END
    }

    private fun hasStv() : Boolean{
        // Exact string match against the account's permission entries.
        val items = repository.getAccount().permissions
        return items.contains("M_STV")
    }

    private  fun hasTopup() : Boolean{
        val items = repository.getAccount().permissions
        return items.contains("M_TOPUP")
    }

    override fun showEmptyState() {

    }

    /**
     * Closing this dialog finishes the whole activity, unlike showErrorDialog, which leaves the
     * screen open for another try.
     */
    override fun showErrorMessages(errorMessage: ErrorCollection) {
        val ErrorDialog = ErrorDialog(activity) {
            activity!!.finish()
        }
        ErrorDialog.setDescription(errorMessage.desc)
        ErrorDialog.setCode(errorMessage.code)
        ErrorDialog.show()
    }

    override fun showErrorDialog(errorMessage: ErrorCollection) {
        val ErrorDialog = ErrorDialog(activity)
        ErrorDialog.setDescription(errorMessage.desc)
        ErrorDialog.setCode(errorMessage.code)
        ErrorDialog.show()
    }

    /**
     * A choice from the picker replaces the default set by showCurrentPackage.
     */
    override fun onMainPackSelected(mainPackage: MainPackage) {
        selectedPackage = mainPackage
        packageName.setText(selectedPackage?.packageName ?: "")
    }

    override fun onChangeSuccess() {
        changeMainPackActivity.replaceFragment(ChangeMainPackSuccessFragment.newInstance())
    }

    /**
     * Opens the STV screen for the same subscriber and finishes this activity, so going back does
     * not return to this screen.
     */
    override fun onChangeCancelled() {
        val intent = StvIntentFactory()
            .createStvIntent(changeMainPackActivity).apply {
                putExtra("EXTRA_PHONE_NUMBER", subscriberNumber)
            }
        startActivity(intent)
        changeMainPackActivity.finish()
    }

    /**
     * Same as onChangeCancelled, but it opens the top-up screen.
     */
    override fun onChangeRejected() {
        val intent = TopUpIntentFactory()
            .createTopUpIntent(changeMainPackActivity).apply {
                putExtra("EXTRA_PHONE_NUMBER", subscriberNumber)
            }
        startActivity(intent)
        changeMainPackActivity.finish()
    }

    override fun onDestroyView() {
        // Detaching before the view is torn down stops the presenter from calling into dead views.
        presenter.detachView()
        super.onDestroyView()
    }

    companion object {

        private const val ARGUMENT_SUBSCRIBER_NUMBER = "EXTRA_SUBSCRIBER_NUMBER"
        private const val ARGUMENT_ID_CARD_NUMBER = "EXTRA_ID_CARD_NUMBER"
        private const val ARGUMENT_ID_TYPE = "EXTRA_ID_TYPE"

        /**
         * Null inputs are stored as null and then read back as the getters' defaults: "" for the
         * numbers and "01" for the type.
         */
        fun newInstance(
                subscriberNumber: String?, idCardNumber: String?,
                idType: String?
        ): ChangeMainPackFragment {
            val arguments = Bundle().apply {
                putString(ARGUMENT_SUBSCRIBER_NUMBER, subscriberNumber)
                putString(ARGUMENT_ID_CARD_NUMBER, idCardNumber)
                putString(ARGUMENT_ID_TYPE, idType)
            }
            val fragment = ChangeMainPackFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun getScreenName(): String = "Change main pack : Change main pack"

}
