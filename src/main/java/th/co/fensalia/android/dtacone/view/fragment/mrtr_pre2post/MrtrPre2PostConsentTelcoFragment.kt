/*
 * Shows the telco consent text carried in a ConsentNonTelcoResponse argument, lets the user switch
 * between language versions with tabs, and on confirm moves the pre-to-post flow forward.
 * Injection in onAttach must come before onCreate, which uses the injected factory to get the
 * activity-scoped MrtrPre2PostViewModel. onViewCreated then creates the fragment-scoped
 * ConsentNonTelcoViewModel and wires observers, so the first tab's text comes from consentResponse
 * and later tabs from consentTypeData. An unverified face leads to an image upload; its success
 * calls submitPre2Post, and the resulting navigation event either opens DeviceSaleActivity or
 * swaps in PostpaidRegistrationFragment.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_mrtr_pre_2_post_consent_telco.*

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.model.livedata.EventObserver
import th.co.fensalia.android.dtacone.view.activity.device_sale.DeviceSaleActivity
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel

import unnamed.PrePostViewModelFactory as AppViewModelFactory
import unnamed.BaseFragment
import unnamed.ComponentInterface
import rx.subscriptions.CompositeSubscription
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.DependencyInjector
import unnamed.MvpView
import unnamed.PostpaidRegistrationFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

class MrtrPre2PostConsentTelcoFragment : BaseFragment(), MvpView,
    ConsentNonTelcoViewModel.ConsentNonTelcoViewModelListener {

    companion object {
        /**
         * Bundle key under which newInstance stores the response and consentData reads it back.
         */
        private const val EXTRA_CONSENT_TELCO_DATA = "EXTRA_CONSENT_TELCO_DATA"
        /**
         * Create the fragment this way, because consentData uses arguments!! and throws if the
         * fragment has no arguments.
         */
        fun newInstance(consentNonTelcoResponse: ConsentNonTelcoResponse) =
            MrtrPre2PostConsentTelcoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_CONSENT_TELCO_DATA, consentNonTelcoResponse)
                }
            }
    }

    /**
     * Created in initViewModel during onViewCreated, so it must not be read before the view
     * exists.
     */
    private lateinit var viewModel: ConsentNonTelcoViewModel

    @Inject
    lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory

    @Inject
    lateinit var mrtrPre2PostViewModelFactory: AppViewModelFactory

    /**
     * Scoped to the activity, so the upload and submit state is shared with the host activity.
     */
    private lateinit var mrtrPre2PostViewModel: MrtrPre2PostViewModel

    /**
     * Holds the findTelcoByLanguage subscriptions until onDestroy clears them.
     */
    private var disposables = CompositeSubscription()


    override fun onStart() {
        super.onStart()

        // onStart runs on every return to the foreground, so old observers are removed first to
        // avoid stacking duplicates that would react twice.
        mrtrPre2PostViewModel.uploadDocumentImage.removeObservers(viewLifecycleOwner)
        mrtrPre2PostViewModel.uploadDocumentImage.observe(viewLifecycleOwner) {
            onResourceChanged(it)
        }

        mrtrPre2PostViewModel.navigateSubmitToDeviceSale.removeObservers(viewLifecycleOwner)

        mrtrPre2PostViewModel.navigateSubmitToDeviceSale.observe(viewLifecycleOwner,
            EventObserver {
                // A true first value opens device sale with the second value as its extra and
                // finishes this activity; false replaces the screen with postpaid registration.
                if (it.first) {
                    requireActivity().startActivity(
                        Intent(
                            requireActivity(),
                            DeviceSaleActivity::class.java
                        ).apply { putExtra("bundlePostpaidRegist", it.second) })
                    requireActivity().finish()
                } else {
                    (requireActivity() as MrtrPre2PostActivity).replaceFragment(
                        PostpaidRegistrationFragment.newInstance(),
                        PostpaidRegistrationFragment::class.simpleName
                    )
                }
            })
    }

    private fun onResourceChanged(resource: Resource<*>?) {
        // A null resource or null content is ignored.
        resource?.getContentIfNotHandled()?.let {
            when (it.status) {

                StatusResource.LOADING -> {
                    showLoading()
                }

                StatusResource.SUCCESS -> {
                    hideLoading()
                    // The upload worked, so the pre-to-post submit runs, which leads to the
                    // navigation event observed in onStart.
                    reloadPostpaidRegistration()
                }

                StatusResource.ERROR -> {
                    // Errors only stop the spinner, because showError and showErrors do nothing.
                    hideLoading()
                }

                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        setupObservers()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate, which needs mrtrPre2PostViewModelFactory to be already injected.
        DependencyInjector.get(
            activity,
            ComponentInterface::class.java
        ).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mrtrPre2PostViewModel = ViewModelProvider(
            requireActivity(),
            mrtrPre2PostViewModelFactory
        ).get(MrtrPre2PostViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_mrtr_pre_2_post_consent_telco,
            container,
            false
        )
    }

    private fun bindTabs(list: List<ConsentNonTelco>) {
        // Stops a second consentResponse emission from adding duplicate tabs and a second
        // listener.
        if (tabLayout.tabCount > 0) return

        list.forEach {
            tabLayout.addTab(
                tabLayout
                    .newTab()
                    .setText(it.language)
                    .setContentDescription(it.language)
            )
        }
        // The listener is added after the tabs, so the auto-selected first tab fires no callback
        // and its text comes from the consentResponse observer.
        tabLayout.addOnTabSelectedListener(tabSelectedListener)

        // First and last tabs get their own edge backgrounds
        for (i in 0 until tabLayout.tabCount) {
            // The first child of the TabLayout holds the tab views; with three tabs, index 0 gets
            // left, 1 center and 2 right, and with one tab only left is used.
            val tab =
                (tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
            if (tab != null) {
                if (i == 0)
                    tab.setBackgroundResource(R.drawable.selector_consent_type_left)
                else if (i == (tabLayout.tabCount - 1))
                    tab.setBackgroundResource(R.drawable.selector_consent_type_right)
                else
                    tab.setBackgroundResource(R.drawable.selector_consent_type_center)
            }
        }
    }

    private val tabSelectedListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab position becomes the key, such as "1" for the second tab, which the
                // consentTypeData observer passes to findTelcoByLanguage.
                viewModel.consentTypeData.value =
                    tab!!.position.toString()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }

    override fun showError(errorMessage: String) {
    }

    override fun showErrors(errorCollection: ErrorCollection) {
    }

    override fun getScreenName(): String {
        return "Postpaid Regis : CONSENT TELCO"
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    private val consentData: ConsentNonTelcoResponse?
        get() = arguments!!.getParcelable(EXTRA_CONSENT_TELCO_DATA)

    private val mrtrActivity: MrtrPre2PostActivity
        get() = activity as MrtrPre2PostActivity

    private fun setupObservers() {
        viewModel.consentResponse.apply {
            // Seeds the LiveData from the arguments so the observer below fires once the view is
            // ready.
            value = consentData
        }

        viewModel.consentResponse.observe(viewLifecycleOwner) {
            // The first telco entry is the default; a null or empty telcoList throws here.
            tvTelcoTitle.text = it.telcoList!![0].title
            tvTelcoSubtitle.text = it.telcoList!![0].description
            btnConfirm.text = it.telcoList!![0].buttonText
            viewModel.selectedTelco.value = it.telcoList!![0]

            bindTabs(it.telcoList!!)
        }

        viewModel.consentTypeData.observe(viewLifecycleOwner) {
            // Only a success handler is given; the subscription is kept so onDestroy can clear it.
            disposables.add(viewModel.findTelcoByLanguage(it)!!.subscribe({
                tvTelcoTitle.text = it.title
                tvTelcoSubtitle.text = it.description
                btnConfirm.text = it.buttonText
                viewModel.selectedTelco.value = it
            }))
        }

        btnConfirm.apply {
            // With no transformation, the button shows the consent text exactly as supplied.
            transformationMethod = null
            setOnClickListener {
                // With face verification done, the selected telco code, or "" if none is selected,
                // goes to the non-telco consent screen; otherwise an upload starts, and its
                // success triggers the submit.
                if (mrtrActivity.viewModel.isFaceVerified()) {
                    mrtrActivity.replaceFragment(
                        MrtrPre2PostConsentNonTelcoFragment.newInstance(
                            viewModel.selectedTelco.value?.code ?: ""
                        ),
                        MrtrPre2PostConsentNonTelcoFragment::class.simpleName
                    )
                } else {
                    mrtrPre2PostViewModel.uploadImage("", "", "")
                }
            }
        }
    }

    private fun reloadPostpaidRegistration() {
        // The only caller is the upload success branch in onResourceChanged.
        mrtrPre2PostViewModel.submitPre2Post()
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(
            this,
            viewModelConsentNonTelcoFactory
        )
            .get(ConsentNonTelcoViewModel::class.java)
        // Registers this fragment as the view, using its MvpView and listener implementations.
        viewModel.attachView(this)
    }
}
