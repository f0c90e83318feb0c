/*
 * Fragment in the postpaid registration flow that shows a subscriber's validation summary. On
 * attach it registers itself with the registration view found through DependencyInjector; onCreate
 * gets its view model from the activity's ViewModelStore, and onViewCreated fills the layout. The
 * subscriber number comes from the host activity's view model, while the card flag and permit
 * profile come from this fragment's view model, which decides the badge count and which warning
 * sections and divider lines are shown. bindCustomerInfo reads the lateinit view model, so
 * onCreate must have set it first.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import th.co.fensalia.android.dtacone.view.activity.mrtr_postpaid_registration.MrtrPostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration.MrtrPostpaidValidationViewModel
import th.co.fensalia.android.dtacone.widget.CustomerInfoStatusImageView
import th.co.fensalia.android.dtacone.widget.TextViewTopLabelView
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.R

class MrtrPostpaidValidationFragment : BaseFragment() {

    companion object {
        fun createInstance(): MrtrPostpaidValidationFragment {
            val fragment = MrtrPostpaidValidationFragment()
            // An empty arguments bundle; the fragment takes no parameters.
            fragment.arguments = Bundle()
            return fragment
        }
    }


    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * Scoped to the activity's store, so any other request for this class from that store receives
     * the same instance.
     */
    lateinit var viewModelPostpaidValidation: MrtrPostpaidValidationViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindCustomerInfo()
    }

    override fun getScreenName() = MrtrPostpaidValidationFragment::class.java.name

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Passes this fragment to the registration view that DependencyInjector resolves from the
        // activity.
        DependencyInjector.get(activity, MrtrPostpaidRegistrationView::class.java).showValidationFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.activity?.let {
            viewModelPostpaidValidation = ViewModelProvider(
                it.viewModelStore,
                factory
            )[MrtrPostpaidValidationViewModel::class.java]
        }

    }

    /**
     * Casts on every access, so the host activity must be MrtrPostpaidRegistrationActivity.
     */
    private val registrationActivity
            get() = activity as MrtrPostpaidRegistrationActivity

    private val registrationViewModel
            get() = registrationActivity.viewModel



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mrtr_postpaid_validation, container, false)
    }



    /**
     * Hides a section together with its divider line.
     */
    private fun resetViews(view: View, secondView: View) {
        view.makeGone()
        secondView.makeGone()
    }

    private fun bindCustomerInfo() {
        // The value "Y" selects the card branch below, which skips all profile checks.
        val isCard = viewModelPostpaidValidation.getStoredCardNumber()

        requireView().apply {
            findViewById<TextViewTopLabelView>(R.id.subscriberNumberView)
                .setText(
                    viewModelPostpaidValidation.encryptSubscriberNumber(registrationViewModel.subscriberNumber)
                        .stripNullChars()
                )
            findViewById<TextViewTopLabelView>(R.id.subscriberNumberView).setValueTextSize(16f)

            findViewById<CustomerInfoStatusImageView>(R.id.customerInfoStatusView).run {
                makeVisible()
            }

            // Card case: shows only the three-level section, hides the status and device sections
            // with their lines, sets the badge to 1 and returns.
            if (isCard == "Y") {
                findViewById<ConstraintLayout>(R.id.layout3level).showView()
                resetViews(
                    findViewById<ConstraintLayout>(R.id.layoutStatus),
                    findViewById<View>(R.id.line2)
                )
                resetViews(
                    findViewById<ConstraintLayout>(R.id.layout1ID1Device),
                    findViewById<View>(R.id.line3)
                )
                findViewById<CustomerInfoStatusImageView>(R.id.customerInfoStatusView).setBadgeNumber(1)
                return
            }

            // Without a stored permit profile nothing more is shown and the badge is left as it
            // was.
            viewModelPostpaidValidation.getPermitCheckProfile()?.let {
                val customerInfoModel = viewModelPostpaidValidation.toIdentityInfoModel(it)
                val totalCustomer = viewModelPostpaidValidation.countIdentityItems(customerInfoModel)
                findViewById<CustomerInfoStatusImageView>(R.id.customerInfoStatusView).setBadgeNumber(totalCustomer)

                // A non-empty blacklist or graylist reveals the same status section.
                if (!customerInfoModel.blackList.isNullOrEmpty()) {
                    findViewById<ConstraintLayout>(R.id.layoutStatus).showView()
                }

                if (!customerInfoModel.grayList.isNullOrEmpty()) {
                    findViewById<ConstraintLayout>(R.id.layoutStatus).showView()
                }

                customerInfoModel.lockBy3Level.let {
                    if (it) {
                        findViewById<ConstraintLayout>(R.id.layout3level).showView()
                        // line2 appears only when both the status and three-level sections are
                        // visible.
                        if (findViewById<ConstraintLayout>(R.id.layoutStatus).isViewVisible()) {
                            findViewById<View>(R.id.line2).showView()
                        }
                    }
                }

                if (viewModelPostpaidValidation.isDeviceStatusInvalid(customerInfoModel)) {
                    // Uses the first device summary's count, or "0" when the list is null or
                    // empty; e.g. a count of 2 gives the label "1ID 2DEVICE".
                    val firstDeviceId = if (!customerInfoModel.deviceSummary.isNullOrEmpty()) {
                        customerInfoModel.deviceSummary!![0].count
                    } else {
                        "0"
                    }
                    findViewById<DtacFontTextView>(R.id.text1ID1Device).text =
                        "ผูกสัญญาเครื่อง (1ID ${firstDeviceId}DEVICE)"
                    findViewById<ConstraintLayout>(R.id.layout1ID1Device).showView()
                    // line3 appears only if the three-level or status section is already visible.
                    if (findViewById<ConstraintLayout>(R.id.layout3level).isViewVisible() || findViewById<ConstraintLayout>(
                            R.id.layoutStatus
                        ).isViewVisible()
                    ) {
                        findViewById<View>(R.id.line3).showView()
                    }
                }

            }
        }
    }
    /**
     * Only VISIBLE counts; both INVISIBLE and GONE return false.
     */
    private fun View.isViewVisible(): Boolean {
        return visibility == View.VISIBLE
    }
    private fun View.showView() {
        makeVisible()
    }

   }
