/*
 * Shows a prepaid eSIM telco consent screen with one tab per language and then starts the image
 * upload or moves on to the non-telco consent screen. Dependencies are injected in onAttach, the
 * activity-scoped ESimViewModel is fetched in onCreate, and the fragment-scoped
 * ConsentNonTelcoViewModel is created in onViewCreated before the views and observers are set up.
 * Selecting a tab writes its position into consentTypeData, which drives the text shown. Upload
 * progress arrives through the shared statusResource, and a success leads to the QR-code screen or
 * the in-progress screen.
 */
package th.co.fensalia.android.dtacone.view.fragment.eSIM.consent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_esim_registrion_gpw.*
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimActivity
import th.co.fensalia.android.dtacone.view.fragment.eSIM.ESimInProgressAfterSubmitFragment
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimViewModel
import unnamed.BaseFragment
import io.reactivex.disposables.CompositeDisposable
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.DependencyInjector
import unnamed.ESimViewModelFactory
import unnamed.EsimShowQrCodeFragment
import unnamed.InjectionComponent
import unnamed.MvpView
import unnamed.onClick

class ESimPrepaidTelcoFragment: BaseFragment(), MvpView, ConsentNonTelcoViewModel.View {
    @Inject
    lateinit var consentNonTelcoViewModelFactory: ConsentNonTelcoViewModelFactory

    @Inject
    lateinit var eSimViewModelFactory: ESimViewModelFactory

    private lateinit var viewModel: ConsentNonTelcoViewModel
    private lateinit var eSimViewModel: ESimViewModel

    /**
     * Holds the subscriptions made in onTabSelected so that onDestroy can clear them.
     */
    private val disposables = rx.subscriptions.CompositeSubscription()

    companion object {
        fun newInstance(): ESimPrepaidTelcoFragment {
            val fragment = ESimPrepaidTelcoFragment()
            // The fragment reads no arguments, so the bundle stays empty.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun getScreenName(): String {
        // Returns the fully qualified class name.
        return ESimPrepaidTelcoFragment::class.java.name
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here because onCreate already needs eSimViewModelFactory.
        DependencyInjector.get(activity, InjectionComponent::class.java).showPrepaidTelco(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.run {
            // Scoped to the activity, so this instance is shared with the other fragments in
            // ESimActivity.
            eSimViewModel = ViewModelProvider(
                this,
                eSimViewModelFactory
            ).get(ESimViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
                R.layout.fragment_esim_registrion_gpw,
                container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
        observeStatus()
    }

    private fun initViewModel() {
        // Scoped to this fragment, unlike eSimViewModel.
        viewModel = ViewModelProvider(this, consentNonTelcoViewModelFactory).get(ConsentNonTelcoViewModel::class.java)
        viewModel.attachView(this)
    }

    private fun initView() {
        // Copies the consent data already held by the activity's view model so that the observer
        // below fills the screen at once.
        viewModel.consentResponse.value = eSimActivity.eSimViewModel.consentResponse
        viewModel.consentResponse.observe(this, {
                it?.let {
                    // The first telco entry is the default, and it matches tab 0.
                    tvTitle.text = it.telcos?.get(0)?.title ?: ""
                    tvDescription.text = it.telcos?.get(0)?.description ?: ""
                    btn_allow.text = it.telcos?.get(0)?.buttonText ?: ""
                    viewModel.selectedTelco.value = it.telcos?.get(0)
                    // Setup tabs
                    setupTabs(it.telcos!!)
                }
            })
        viewModel.consentTypeData.observe(this, {
                // consentTypeData carries a tab position as a string, set by tabSelectedListener.
                onTabSelected(it)
            })
        // Show the button text without the all-caps transformation
        btn_allow.transformationMethod = null

        btn_allow.onClick {
            // REGISTER_ONLY uploads straight away. REGISTER_ACTIVATION uploads only if an ID card
            // or passport is ready. Any other case, including activation with no document ready,
            // opens the non-telco consent screen instead.
            when {
                // Registration
                eSimViewModel.getRegisterType() == "REGISTER_ONLY" -> {
                    eSimViewModel.uploadImage("REGISTER_ONLY", null)
                }
                eSimViewModel.getRegisterType() == "REGISTER_ACTIVATION" && (eSimViewModel.isIdCardReady() || eSimViewModel.isPassportReady()) -> {
                    eSimViewModel.uploadImage("REGISTER_ACTIVATION", null)
                }
                else -> {
                    eSimActivity.replaceFragmentWithBackStack(
                        ESimPrepaidNonTelcoFragment.newInstance(),
                        "Prepaid : Consent Non Telco"
                    )
                }
            }
        }
    }

    // Tabs
    val tabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Stores the position as text. For example, the second tab gives "1".
                viewModel.consentTypeData.setValue(tab!!.position.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }

    private fun setupTabs(telcos: List<ConsentNonTelco>) {
        // consentResponse can emit again, and this guard keeps the tabs and the listener from
        // being added twice.
        if(tabs.tabCount > 0) return

        telcos.forEach {
            tabs.addTab(tabs.newTab().setText(it.language).setTag(it.language))
        }
        // The listener is added after the tabs so that adding them does not trigger a selection.
        tabs.addOnTabSelectedListener(tabSelectedListener)

        // The code treats the first child of tabs as the row of tab views and gives each one a
        // shape by index. With three tabs, index 0 gets the left shape, 1 the center and 2 the
        // right. With a single tab, the 0 branch matches first, so it gets the left shape.
        for (i in 0 until tabs.tabCount) {
            when (i) {
                0 -> {
                    tabs.getChildAt(0).let {
                        it as ViewGroup
                        val tabView = it.getChildAt(i)
                        tabView?.setBackgroundResource(R.drawable.bg_telco_consent_tab_left)
                    }
                }
                tabs.tabCount - 1 -> {
                    tabs.getChildAt(0).let {
                        it as ViewGroup
                        val tabView = it.getChildAt(i)
                        tabView?.setBackgroundResource(R.drawable.bg_telco_consent_tab_right)
                    }
                }
                else -> {
                    tabs.getChildAt(0).let {
                        it as ViewGroup
                        val tabView = it.getChildAt(i)
                        tabView?.setBackgroundResource(R.drawable.bg_telco_consent_tab_center)
                    }
                }
            }
        }
    }

    private fun onTabSelected(pos: String) {
        // The double-bang throws if findTelcoByLanguage returns null. Each emitted telco replaces
        // the title, description and button text and becomes the selected telco.
        viewModel.findTelcoByLanguage(pos)!!
            .subscribe {
                tvTitle.text = it.title
                tvDescription.text = it.description
                btn_allow.text = it.buttonText
                viewModel.selectedTelco.value = it
            }.apply(disposables::add)
    }


    private fun observeStatus() {
        // Bound to viewLifecycleOwner so that the observer is removed along with the view.
        eSimViewModel.statusResource.observe(viewLifecycleOwner, Observer {
            when (it) {
                StatusResource.LOADING -> showLoading()
                StatusResource.SUCCESS -> {
                    hideLoading()
                    navigateAfterSubmit()
                }
                else -> {
                    hideLoading()
                }
            }
        })
    }

    private fun navigateAfterSubmit() {
        // isQrCodeRequired decides whether the QR-code screen or the in-progress screen follows a
        // successful upload.
        if (eSimViewModel.isQrCodeRequired) {
            eSimActivity.replaceFragmentWithBackStack(
                EsimShowQrCodeFragment.createInstance(),
                null
            )
        } else {
            eSimActivity.replaceFragmentWithBackStack(
                ESimInProgressAfterSubmitFragment.newInstance(),
                null
            )
        }
    }

    /**
     * The fragment must be hosted by ESimActivity, or this cast throws.
     */
    private val eSimActivity: ESimActivity
        get() = activity as ESimActivity

    override fun showErrors(errorCollection: ErrorCollection) {

    }

    override fun showError(errorMessage: String) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the subscriptions without unsubscribing the composite itself.
        disposables.clear()
    }
}
