/*
 * Shows one commission summary on the commission history screen. It reads the summary, period,
 * paid status, PDF flag and error message back from its arguments bundle. It then fills the layout
 * with the amounts, the paid-status icon and the payment method, and lists the summary items
 * through PayByCommissionAdapter. onAttach hands the fragment to the host's
 * RtrCommissionHistoryView. onViewCreated builds the profile image view model and the adapter,
 * binds the views, and requests the profile image. onStart then observes the image result and
 * shows either the URL or a default icon. The host must be an RtrCommissionHistoryActivity, and
 * rtrRepository and getProfileImageViewModelFactory must be assigned before onViewCreated.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.rtr_performance.CommissionSumaryCollection
import th.co.fensalia.android.dtacone.view.activity.report.RtrCommissionHistoryActivity
import th.co.fensalia.android.dtacone.view.activity.self_update.RtrProfileActivity
import th.co.fensalia.android.dtacone.view.fragment.rtr_performance.WithHoldingTaxPreviewFragment
import th.co.fensalia.android.dtacone.viewmodel.home.GetProfileImageViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class CommissionDetailFragment : BaseFragment() {

    companion object {
        /**
         * The bundle keys written here must match the ones the getters below read. Period and paid
         * status are non-null, so the getters' !! hold for fragments built this way, while the
         * error message may be stored as null.
         */
        fun newInstance(
            commissionSumaryCollection: CommissionSumaryCollection,
            period: String,
            paidStatus: String,
            hasPdf: Boolean,
            paidErrorMessage: String?
        ): CommissionDetailFragment {
            val fragment = CommissionDetailFragment()
            val args = Bundle()
            args.putParcelable("SUMMARY_COMMISSION", commissionSumaryCollection)
            args.putString("PERIOD_DATE", period)
            args.putString("PAID_STATUS", paidStatus)
            args.putString("PAID_ERROR_MESSAGE", paidErrorMessage)
            args.putBoolean("HAS_PDF", hasPdf)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getScreenName(): String = "Commission detail"

    /**
     * setupViews reads its session, so an unassigned repository throws
     * UninitializedPropertyAccessException there.
     */
    lateinit var rtrRepository: RtrRepository
    /**
     * The bundle is read again on every access; the fragment throws if it was created without
     * newInstance and the arguments or the parcelable are missing.
     */
    val summary: CommissionSumaryCollection
        get() = arguments!!.getParcelable<CommissionSumaryCollection>("SUMMARY_COMMISSION")!!
    val hasPdf: Boolean
        get() = arguments!!.getBoolean("HAS_PDF")
    /**
     * Nullable because newInstance accepts and stores a null message; showPaidErrorMessage treats
     * null and empty alike.
     */
    val paidErrorMessage: String?
        get() = arguments!!.getString("PAID_ERROR_MESSAGE")
    val paidStatus: String
        get() = arguments!!.getString("PAID_STATUS")!!
    val periodDate: String
        get() = arguments!!.getString("PERIOD_DATE")!!

    /**
     * Assigned in createAdapter, which onViewCreated calls before setupViews attaches it to the
     * RecyclerView.
     */
    lateinit var payByCommissionAdapter: PayByCommissionAdapter

    lateinit var getProfileImageViewModelFactory: GetProfileImageViewModelFactory
    /**
     * Assigned only when the fragment has an activity; refreshProfileImage and onStart assume it
     * is set.
     */
    lateinit var getProfileImageViewModel: GetProfileImageViewModel

    /**
     * The cast throws ClassCastException if this fragment is hosted by any other activity type.
     */
    val rtrActivity: RtrCommissionHistoryActivity
        get() = activity as RtrCommissionHistoryActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_commission_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rtrActivity.hideLoading()

        // Order matters: the view model must exist before refreshProfileImage and onStart use it,
        // and the adapter must exist before setupViews binds it.
        initProfileImageViewModel()
        createAdapter()
        setupViews()
        refreshProfileImage()
    }

    fun refreshProfileImage() {
        getProfileImageViewModel.loadProfileImage()
    }

    fun createAdapter() {
        payByCommissionAdapter = PayByCommissionAdapter(summary.items)
    }

    fun initProfileImageViewModel() {
        activity?.run {
            // Scoping the provider to the activity means the same GetProfileImageViewModel
            // instance is returned for the activity's lifetime and is shared with anything else
            // fetching it there.
            getProfileImageViewModel = ViewModelProviders.of(
                this,
                getProfileImageViewModelFactory
            ).get(GetProfileImageViewModel::class.java)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after every stop, and each pass would add a new observer lambda.
        // Clearing first keeps exactly one, so handleProfileImage is not called several times per
        // update. A fresh observer also receives the latest stored value.
        getProfileImageViewModel.getProfileImageResponse().removeObservers(viewLifecycleOwner)
        getProfileImageViewModel.getProfileImageResponse().observe(
            viewLifecycleOwner,
            Observer {
                handleProfileImage(it)
            }
        )
    }

    fun setupViews() {
        rtrActivity.setCaption(getString(R.string.performance_reports_history))

        val layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL, false
        )

        // The view exists here because setupViews runs from onViewCreated; the safe calls only
        // matter if it is invoked later.
        val payByTimeRecyclerView = view?.findViewById<RecyclerView>(R.id.payCommissionRecyclerView)

        payByTimeRecyclerView?.apply {
            adapter = payByCommissionAdapter
            this.layoutManager = layoutManager
            itemAnimator = DefaultItemAnimator()
        }

        val session = rtrRepository.session

        view?.findViewById<DtacFontTextView>(R.id.tvRtrCode)?.apply {
            text = session.token.rtrName
        }

        view?.findViewById<TextView>(R.id.tvPartnerId)?.apply {
            // The retailer number is formatted as a phone number and combined with the RTR code
            // through the partner-id format string.
            val partnerId = PhoneNumberFormatter.format(session.retailerNumber)
            val number = session.token.rtrCode
            text = getString(R.string.rtr_profile_partner_id_format, partnerId, number)
        }

        view?.findViewById<ImageView>(R.id.ivProfile)?.apply {
            setOnClickListener { onProfileClick(it) }
        }

        showPaidErrorMessage()

        bindPaidStatus(summary)
        bindSummary(summary)

        setupWithHoldingTaxButton()

        val scrollView = view?.findViewById<NestedScrollView>(R.id.scrollView)

        // Posting delays the scroll until after the pending layout pass, so the reset to the top
        // is applied once the list and bound text have been laid out.
        scrollView?.post { scrollToTop() }
    }

    fun showPaidErrorMessage() {
        // Both null and "" leave the warning background and text untouched.
        if (!paidErrorMessage.isNullOrEmpty()) {
            view?.findViewById<View>(R.id.bgWarnningMessage)?.run {
                makeVisible()
            }
            view?.findViewById<DtacFontTextView>(R.id.barWarnningMessage)?.text = paidErrorMessage
            view?.findViewById<DtacFontTextView>(R.id.barWarnningMessage)?.run {
                makeVisible()
            }
        }
    }

    fun bindSummary(commissionSumary: CommissionSumaryCollection) {
        view?.findViewById<DtacFontTextView>(R.id.tvTotalCommission)?.text =
            commissionSumary.totalAmount
        view?.findViewById<DtacFontTextView>(R.id.tvTaxAmount)?.text = commissionSumary.totalTax
        view?.findViewById<DtacFontTextView>(R.id.tvCommissionAmount)?.text =
            commissionSumary.commissionAmount

        view?.findViewById<DtacFontTextView>(R.id.tvWhTaxAmount)?.text =
            commissionSumary.withholdingAmount

        view?.findViewById<DtacFontTextView>(R.id.tvNetVat)?.text =
            commissionSumary.netPayable

        view?.findViewById<DtacFontTextView>(R.id.tvPaidAmount)?.text =
            commissionSumary.paidAmount

        view?.findViewById<DtacFontTextView>(R.id.tvRemainingAmount)?.text =
            commissionSumary.netAmount
    }

    fun bindPaidStatus(commissionSumary: CommissionSumaryCollection) {
        val ivStatusPaid = view?.findViewById<ImageView>(R.id.ivPaidStatus)
        // The status string is matched exactly. "Paid" gets the paid icon and "In-Progress" the
        // in-progress icon, while every other value, including unrecognised ones such as "paid" in
        // lower case, gets the unpaid icon.
        when (paidStatus) {
            "Invalid Profile" -> {
                ivStatusPaid?.setImageDrawable(
                    ContextCompat.getDrawable(context!!, R.drawable.ic_commission_unpaid)
                )
            }
            "Paid" -> {
                ivStatusPaid?.setImageDrawable(
                    ContextCompat.getDrawable(context!!, R.drawable.ic_commission_paid)
                )
            }
            "Bank Reject" -> {
                ivStatusPaid?.setImageDrawable(
                    ContextCompat.getDrawable(context!!, R.drawable.ic_commission_unpaid)
                )
            }
            "In-Progress" -> {
                ivStatusPaid?.setImageDrawable(
                    ContextCompat.getDrawable(context!!, R.drawable.ic_commission_in_progress)
                )
            }
            "Pay Fail" -> {
                ivStatusPaid?.setImageDrawable(
                    ContextCompat.getDrawable(context!!, R.drawable.ic_commission_unpaid)
                )
            }
            else -> {
                ivStatusPaid?.setImageDrawable(
                    ContextCompat.getDrawable(context!!, R.drawable.ic_commission_unpaid)
                )
            }
        }

        view?.findViewById<DtacFontTextView>(R.id.tvPaidStatus)?.text =
            paidStatus

        view?.findViewById<DtacFontTextView>(R.id.tvPaidStatusMessage)?.text =
            commissionSumary.referenceNumber

        view?.findViewById<DtacFontTextView>(R.id.tvPaidDate)?.text =
            commissionSumary.paidDate

        // This label starts with the payment type. In the second payment branch it is replaced by
        // onlineBankName when that is non-null.
        view?.findViewById<DtacFontTextView>(R.id.dtacOnlinePaidTypeLabel)?.text =
            commissionSumary.paymentType

        view?.findViewById<DtacFontTextView>(R.id.tvPaidDate)?.text =
            commissionSumary.paidDate

        // Only these two exact literals change visibility. The first shows the bank name and
        // account views and hides the online ones, and the second does the reverse. Any other
        // payment type leaves all of them as the layout defines them.
        when (commissionSumary.paymentType) {
            "เงินสด" -> {
                view?.findViewById<DtacFontTextView>(R.id.cashPaidByTxt)?.text =
                    commissionSumary.paymentType
                view?.findViewById<DtacFontTextView>(R.id.cashPaidTypeLabel)?.run {
                    makeVisible()
                }

                view?.findViewById<DtacFontTextView>(R.id.cashPaidTypeBankAccountNumber)?.run {
                    makeVisible()
                }
                view?.findViewById<DtacFontTextView>(R.id.cashPaidTypeBankLabel)?.run {
                    makeVisible()
                }

                view?.findViewById<DtacFontTextView>(R.id.cashPaidTypeBankName)?.run {
                    makeVisible()
                }

                view?.findViewById<DtacFontTextView>(R.id.dtacOnlinePaidTypeLabel)?.run {
                    makeGone()
                }

                view?.findViewById<DtacFontTextView>(R.id.dtacOnlinePaidTypeValue)?.run {
                    makeGone()
                }

                // A null bank name keeps whatever text the view already had.
                commissionSumary.bankName?.run {
                    view?.findViewById<DtacFontTextView>(R.id.cashPaidTypeBankName)?.text = this
                }

                commissionSumary.accountNumber?.run {
                    // The account number is shown only after StringUtils.mask; a null number
                    // leaves the view unchanged.
                    view?.findViewById<DtacFontTextView>(R.id.cashPaidTypeBankAccountNumber)?.text =
                        StringUtils.mask(this)
                }
            }
            "ดีแทคออนไลน์" -> {
                view?.findViewById<DtacFontTextView>(R.id.cashPaidByTxt)?.text =
                    commissionSumary.paymentType

                view?.findViewById<DtacFontTextView>(R.id.dtacOnlinePaidTypeLabel)?.run {
                    makeVisible()
                }

                view?.findViewById<DtacFontTextView>(R.id.dtacOnlinePaidTypeValue)?.run {
                    makeVisible()
                }

                view?.findViewById<DtacFontTextView>(R.id.cashPaidTypeLabel)?.run {
                    makeGone()
                }
                view?.findViewById<DtacFontTextView>(R.id.cashPaidTypeBankAccountNumber)?.run {
                    makeGone()
                }

                view?.findViewById<DtacFontTextView>(R.id.cashPaidTypeBankLabel)?.run {
                    makeGone()
                }

                view?.findViewById<DtacFontTextView>(R.id.cashPaidTypeBankName)?.run {
                    makeGone()
                }

                commissionSumary.onlineBankName?.run {
                    view?.findViewById<DtacFontTextView>(R.id.dtacOnlinePaidTypeLabel)?.text = this
                }

                commissionSumary.onlineNumber?.run {
                    // The online number goes through the same PhoneNumberFormatter used for the
                    // partner id in setupViews.
                    val number = PhoneNumberFormatter.format(this)
                    view?.findViewById<DtacFontTextView>(R.id.dtacOnlinePaidTypeValue)?.text = number
                }
            }
        }
    }

    fun scrollToTop() {
        view?.findViewById<NestedScrollView>(R.id.scrollView)?.run { scrollTo(0, 0) }
    }

    fun onProfileClick(view: View) {
        val intent = Intent(activity, RtrProfileActivity::class.java)
        startActivity(intent)
    }

    /**
     * Asks the host activity to show the withholding-tax preview for this fragment's period date.
     */
    fun onWithHoldingTaxClick(view: View) {
        rtrActivity.showFragment(
            WithHoldingTaxPreviewFragment.newInstance(periodDate)
        )
    }

    fun setupWithHoldingTaxButton() {
        // With a PDF the button opens the preview; without one the button is hidden and gets no
        // click listener.
        when {
            hasPdf -> {
                view?.findViewById<ConstraintLayout>(R.id.btnWithHoldingTaxPdf)?.setOnClickListener {
                    onWithHoldingTaxClick(it)
                }
            }
            else -> {
                view?.findViewById<ConstraintLayout>(R.id.btnWithHoldingTaxPdf)?.run {
                    makeGone()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The RtrCommissionHistoryView comes from Injector for the host activity and is given this
        // fragment through showCommissionDetail each time the fragment attaches.
        val view = Injector.get(
            activity,
            RtrCommissionHistoryView::class.java
        )
        view.showCommissionDetail(this)
    }

    // Only an unwrapped result is handled; a missing image URL falls back to the default icon.
    fun handleProfileImage(response: Resource<String>?) {
        // A null response also gives null data here, so it too ends in showDefaultProfileIcon.
        response?.data.let { resource ->
            resource?.let {
                showProfileImage(it)
            } ?: showDefaultProfileIcon()
        }
    }

    fun showDefaultProfileIcon() {
        // Both !! throw if called without a context or view. The observer is bound to
        // viewLifecycleOwner, so it only delivers while the view is at least started.
        val context = context!!
        val imageView = view?.findViewById<ImageView>(R.id.icon_account)!!
        ImageLoader.load(
            R.drawable.ic_account_circle_white_30dp,
            context,
            imageView
        )
    }

    fun showProfileImage(url: String) {
        val context = context!!
        val imageView = view?.findViewById<ImageView>(R.id.icon_account)!!
        // The URL is passed through unchanged; ImageLoader handles fetching and display.
        ImageLoader.loadUrl(url, context, imageView)
    }
}
