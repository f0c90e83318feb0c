package th.co.fensalia.android.dtacone.view.fragment.eSIM.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimInProgressAfterSubmitFragment
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout
import unnamed.BaseFragment
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.ESimNavigator
import unnamed.ErrorDialog
import unnamed.EsimShowQrCodeFragment
import unnamed.Injector

/**
 * The prepaid eSIM sale's non-telco consent (after the telco consent, ESimPrepaidTelcoFragment):
 * the NONTELCO consents, one tab per language. Allowing ("Y") or not ("N") is the consent type the
 * registration and activation are sent with. Written from its caller after the postpaid eSIM
 * non-telco consent screen, on the same layout.
 */
class ESimPrepaidNonTelcoFragment : BaseFragment(), ConsentNonTelcoViewModel.View, View.OnClickListener {

    companion object {
        fun newInstance(): ESimPrepaidNonTelcoFragment = ESimPrepaidNonTelcoFragment().apply { arguments = Bundle() }
    }

    @Inject
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory

    private lateinit var viewModel: ConsentNonTelcoViewModel
    private val subscriptions = CompositeSubscription()

    private val eSimViewModel: ESimViewModel
        get() = (activity as ESimActivity).eSimViewModel

    override fun getScreenName(): String = "Prepaid : Consent Non Telco"

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        Injector.getComponent(activity, ESimNavigator::class.java).showPrepaidNonTelco(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_esim_postpaid_consent_nontelco, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelConsentNonTelcoFactory).get(ConsentNonTelcoViewModel::class.java)
        viewModel.attachView(this)

        listOf(R.id.btn_allow, R.id.btn_not_allow).forEach {
            view.findViewById<DtacFontButton>(it).apply {
                transformationMethod = null
                setOnClickListener(this@ESimPrepaidNonTelcoFragment)
            }
        }
        viewModel.consentResponse.observe(viewLifecycleOwner) { response ->
            val consents = response?.consents.orEmpty()
            consents.firstOrNull()?.let { showConsent(it) }
            setupTabs(view, consents)
        }
        viewModel.loadConsent("NONTELCO")

        // As on the telco consent: a submitted sale goes on to its QR code, or to the progress screen.
        eSimViewModel.statusResource.observe(viewLifecycleOwner) {
            when (it) {
                StatusResource.LOADING -> showLoading()
                StatusResource.SUCCESS -> {
                    hideLoading()
                    val next = if (eSimViewModel.isQrCodeRequired) EsimShowQrCodeFragment.createInstance()
                    else ESimInProgressAfterSubmitFragment.newInstance()
                    (activity as ESimActivity).replaceFragmentWithBackStack(next, null)
                }
                else -> hideLoading()
            }
        }
    }

    private fun setupTabs(view: View, consents: List<ConsentNonTelco>) {
        val tabs = view.findViewById<DtacTabLayout>(R.id.tab_layout)
        if (tabs.tabCount > 0) return
        consents.forEach { tabs.addTab(tabs.newTab().setText(it.tabName).setTag(it.tabName)) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.tag?.toString()?.let { language ->
                    subscriptions.add(viewModel.findTelcoByLanguage(language).subscribe { showConsent(it) })
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun showConsent(consent: ConsentNonTelco) {
        val view = requireView()
        view.findViewById<DtacFontTextView>(R.id.tv_title).text = consent.title
        view.findViewById<DtacFontTextView>(R.id.tv_description).text = consent.description
        view.findViewById<DtacFontButton>(R.id.btn_allow).text = consent.allowButtonText
        view.findViewById<DtacFontButton>(R.id.btn_not_allow).text = consent.notAllowButtonText
        viewModel.selectedTelco.value = consent
    }

    /** The consent answered: the photos are uploaded and the sale registered and activated with it. */
    private fun submitConsent(consentType: String) {
        if (viewModel.selectedTelco.value == null) return
        eSimViewModel.setNontelcoConsentType(consentType)
        eSimViewModel.uploadImage("REGISTER_ACTIVATION", consentType)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_allow -> submitConsent("Y")
            R.id.btn_not_allow -> submitConsent("N")
        }
    }

    override fun showErrors(errors: ErrorCollection) {
        ErrorDialog(activity) { parentFragmentManager.popBackStack() }.apply {
            setSingleButton()
            setMessage(errors.desc)
            setErrorCode(errors.code)
            show()
        }
    }

    override fun showError(errorMsg: String) {
        ErrorDialog(activity) { parentFragmentManager.popBackStack() }.apply {
            setSingleButton()
            setMessage(errorMsg)
            show()
        }
    }

    override fun onDismiss() {}

    override fun onAction() {}

    override fun onDestroy() {
        subscriptions.clear()
        super.onDestroy()
    }
}
