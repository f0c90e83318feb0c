/*
 * Shows a non-telco consent page during prepaid registration and records the customer's allow or
 * not-allow choice. Injection runs in onAttach, onCreate observes the activity-scoped registration
 * view model, and onViewCreated creates the consent view model and wires the views. Setting
 * consentDomainData to "NONTELCO" calls loadConsent, and the consentResponse observer fills the
 * texts from the first telco and builds the language tabs. Selecting a tab writes consentTypeData,
 * which loads that tab's telco into selectedTelco. The allow and not-allow buttons upload with "Y"
 * or "N", and statusResource changes are passed to the activity through handleStatus.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.telco

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.ScrollView

import androidx.lifecycle.ViewModelProviders

import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelco
import th.co.fensalia.android.dtacone.model.consent.ConsentNonTelcoResponse
import th.co.fensalia.android.dtacone.model.error.ErrorCollection
import th.co.fensalia.android.dtacone.view.activity.mrtr_prepaid_registration.MrtrPrepaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_registration.MrtrPrepaidSuccessFragment
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_registration.MrtrPrepaidRegistrationViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView
import th.co.fensalia.android.dtacone.widget.view.DtacTabLayout

import unnamed.BaseFragment
import unnamed.ConsentNonTelcoViewModel
import unnamed.ConsentNonTelcoViewModelFactory
import unnamed.DependencyInjector
import unnamed.DisposableBag
import unnamed.ErrorDialog
import unnamed.MessageDialog as MessageErrorDialog
import unnamed.MrtrPrepaidRegistrationViewModelFactory
import unnamed.MvpView
import unnamed.PaymentComponent
import unnamed.makeVisible
import unnamed.withClick

class MrtrPrepaidNonTelcoFragment : BaseFragment(), MvpView,
  ConsentNonTelcoViewModel.Listener {
  companion object {
    /**
     * Sets an empty arguments Bundle, because the fragment reads no arguments.
     */
    fun newInstance(): MrtrPrepaidNonTelcoFragment =
      MrtrPrepaidNonTelcoFragment().apply {
        arguments = Bundle()
      }
  }

  /**
   * Holds the subscriptions made in loadConsentDetails until onDestroy clears them; clear
   * unsubscribes each one and leaves the container usable.
   */
  var disposables = rx.subscriptions.CompositeSubscription()
  private lateinit var viewModel: ConsentNonTelcoViewModel
  private lateinit var mrtrPrepaidRegistrationViewModel: MrtrPrepaidRegistrationViewModel

  @Inject
  lateinit var viewModelConsentNonTelcoFactory: ConsentNonTelcoViewModelFactory

  @Inject
  lateinit var mrtrPrepaidRegistrationViewModelFactory: MrtrPrepaidRegistrationViewModelFactory

  /**
   * The cast throws if the host is not MrtrPrepaidRegistrationActivity or if the fragment is
   * detached.
   */
  private val registrationActivity
    get() = activity as MrtrPrepaidRegistrationActivity

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_mrtr_prepaid_non_telco, container, false)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injects the @Inject factories, which onCreate and initViewModel need before they can build
    // view models.
    DependencyInjector
      .get(activity, PaymentComponent::class.java)
      .showNonTelco(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The model is scoped to the activity, so other fragments of the same activity share it; if
    // activity were null here, the lateinit read on the next statement would throw.
    activity?.let {
      mrtrPrepaidRegistrationViewModel =
        ViewModelProviders.of(it, mrtrPrepaidRegistrationViewModelFactory).get(MrtrPrepaidRegistrationViewModel::class.java)
    }

    // Bound to the fragment lifecycle rather than the view, so status changes are handled even
    // when no view exists.
    mrtrPrepaidRegistrationViewModel.statusResource.observe(this) {
      handleStatus(it)
    }
  }


  override fun onDestroy() {
    super.onDestroy()

    // Unsubscribes the findTelcoByLanguage streams so that bindConsentDetails cannot run after the
    // fragment is gone.
    disposables.clear()
  }

  override fun getScreenName(): String {
    return "Mrtr Prepaid Registration : Non telco"
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The view model must exist before initView, because initView observes its LiveData.
    initViewModel()
    initView(view)
  }

  private fun initViewModel() {
    viewModel =
      ViewModelProviders.of(this, viewModelConsentNonTelcoFactory).get(ConsentNonTelcoViewModel::class.java)
    // Registers this fragment as the MvpView that receives showError and showErrors.
    viewModel.attachView(this)
  }


  private fun submitConsent(status: String) {
    // The !! needs selectedTelco to be set already, and only bindConsentDetails sets it.
    val selectedTelco = viewModel.selectedTelco.value!!
    selectedTelco.code
    // Each press adds one, so two presses raise simQuantity by two.
    registrationActivity.viewModel.simQuantity += 1
    // The outcome is handled by the statusResource observer registered in onCreate.
    mrtrPrepaidRegistrationViewModel.uploadImage("REGISTER_ACTIVATION", status)
  }

  override fun showErrors(errorCollection: ErrorCollection) {
    val dialog = ErrorDialog(activity) { onServerErrorDialogDismissed() }
    // A setter that throws is caught, so the dialog is still shown with whatever fields were set
    // before the failure.
    try {
      dialog.setDesc(errorCollection.desc)
      dialog.setCode(errorCollection.code)
      // Optional fields are set only when present, so null values never reach the dialog.
      if (errorCollection.responseDateTime != null)
        dialog.setResponseDateTime(errorCollection.responseDateTime)
      if (errorCollection.additionalInfo != null)
        dialog.setAdditionalInfo(errorCollection.additionalInfo)
      if (errorCollection.systemMessage != null)
        dialog.setSystemMessage(errorCollection.systemMessage)
    } catch (e: Exception) {
      val message = "ServerErrorException class cast error : " + e.message
    }

    dialog.show()
  }

  override fun showError(errorMessage: String) {
    val dialog = MessageErrorDialog(activity) { onErrorDialogDismissed() }
    dialog.showErrorIcon()
    dialog.setMessage(errorMessage)
    dialog.show()
  }

  /**
   * Dismissing either dialog pops the back stack and leaves this screen.
   */
  private fun onErrorDialogDismissed() {
    fragmentManager?.popBackStack()
  }

  private fun onServerErrorDialogDismissed() {
    fragmentManager?.popBackStack()
  }


  private fun initView(view: View) {
    // Runs on every scroll change in the view tree, so the bottom check in
    // showNotAllowButtonWhenScrolled repeats often.
    view.findViewById<ScrollView>(R.id.scroll_consent).viewTreeObserver.addOnScrollChangedListener {
      showNotAllowButtonWhenScrolled(view)
    }

    view.findViewById<DtacFontButton>(R.id.btn_allow).withClick { submitConsent("Y") }
    view.findViewById<DtacFontButton>(R.id.btn_not_allow).withClick { submitConsent("N") }

    // Removes any transformation method so that the server-provided button text is shown exactly
    // as given.
    view.findViewById<DtacFontButton>(R.id.btn_allow).transformationMethod = null
    view.findViewById<DtacFontButton>(R.id.btn_not_allow).transformationMethod = null

    // The value is set before observing, so the observer receives it as soon as the view lifecycle
    // is started, and again on each new view.
    viewModel.consentDomainData.value = "NONTELCO"
    viewModel.consentDomainData.observe(viewLifecycleOwner) {
      onTelcoTypeChanged(it)
    }

    viewModel.consentResponse.observe(viewLifecycleOwner) {
      bindConsentResponse(view, it)
    }

    // Receives the selected tab position as a string and loads that tab's details.
    viewModel.consentTypeData.observe(viewLifecycleOwner) {
      loadConsentDetails(it)
    }
  }


  // Fades in the "not allow" button once the consent text is scrolled to the bottom
  private fun showNotAllowButtonWhenScrolled(view: View) {
    // canScrollVertically(1) is false only when the content cannot scroll further down.
    if (!view.findViewById<ScrollView>(R.id.scroll_consent).canScrollVertically(1)) {
      // Runs only while the button is GONE, so the fade is set up only once for each time the
      // button is hidden.
      if (view.findViewById<DtacFontButton>(R.id.btn_not_allow).visibility == View.GONE) {
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.interpolator = DecelerateInterpolator()
        // The fade lasts 1000 ms.
        fadeIn.duration = 1000

        val animation = AnimationSet(false)
        animation.addAnimation(fadeIn)

        view.findViewById<DtacFontButton>(R.id.btn_not_allow).animation = animation

        view.findViewById<DtacFontButton>(R.id.btn_not_allow).makeVisible()
      }
    }
  }

  private fun onTelcoTypeChanged(telcoType: String) {
    viewModel.loadConsent(telcoType)
  }


  /**
   * SUCCESS opens the success screen, LOADING calls onDismiss, and every other value, including
   * null, calls onAction.
   */
  private fun handleStatus(status: StatusResource?) {
    when (status) {
      StatusResource.SUCCESS -> {
        registrationActivity.showFragmentWithBackStack(MrtrPrepaidSuccessFragment.newInstance(), null)
      }
      StatusResource.LOADING -> registrationActivity.onDismiss()
      else -> registrationActivity.onAction()
    }
  }

  private fun bindConsentResponse(view: View, consentNonTelcoResponse: ConsentNonTelcoResponse) {
    // Uses the first telco as the default; a null list gives a null consent type.
    mrtrPrepaidRegistrationViewModel.setConsentType(consentNonTelcoResponse.telcos?.let {
      it[0]?.code
    })

    // Each text falls back to an empty string when the list or the first entry is null.
    view.findViewById<DtacFontTextView>(R.id.tv_consent_title).text = consentNonTelcoResponse.telcos?.let {
      it[0]?.title
    } ?: ""
    view.findViewById<DtacFontTextView>(R.id.tv_consent_description).text = consentNonTelcoResponse.telcos?.let {
      it[0]?.description
    } ?: ""
    view.findViewById<DtacFontButton>(R.id.btn_allow).text = consentNonTelcoResponse.telcos?.let {
      it[0]?.allowText
    } ?: ""
    view.findViewById<DtacFontButton>(R.id.btn_not_allow).text = consentNonTelcoResponse.telcos?.let {
      it[0]?.notAllowText
    } ?: ""

    // A null list builds no tabs.
    setupTabs(view, consentNonTelcoResponse.telcos.orEmpty())
  }


  private fun setupTabs(
    view: View,
    tabsTextList: List<ConsentNonTelco>
  ) {
    val tabs = view.findViewById<DtacTabLayout>(R.id.tab_layout_language)
    // Returns early once tabs exist, so another response cannot add duplicate tabs or a second
    // listener.
    if (tabs.tabCount > 0) return
    for (telco in tabsTextList) {
      tabs.addTab(tabs.newTab().setText(telco.language).setTag(telco.language))
    }
    // The listener is added after the tabs, so the first tab's automatic selection does not fire
    // onTabSelected and selectedTelco stays unset until the user picks a tab.
    tabs.addOnTabSelectedListener(tabChangeListener)
    val tabsCount = tabs.tabCount
    for (j in 0 until tabsCount) {
      // Child 0 of the TabLayout is the strip that holds the tab views, and j indexes into that
      // strip.
      val vg = tabs.getChildAt(0) as ViewGroup
      val vgTab = vg.getChildAt(j)
      if (vgTab != null) {
        // With three tabs, tab 0 gets the left shape, tab 1 the middle shape and tab 2 the right
        // shape; with a single tab, only the left shape is used.
        if (j == 0)
          vgTab.setBackgroundResource(R.drawable.tab_left_purple)
        else if (j == tabs.tabCount - 1)
          vgTab.setBackgroundResource(R.drawable.tab_right_purple)
        else
          vgTab.setBackgroundResource(R.drawable.tab_middle_purple)
      }
    }
  }

  private fun loadConsentDetails(tabName: String) {
    // tabName is the position string, for example "1" for the second tab, and the !! throws if
    // findTelcoByLanguage returns null.
    disposables.add(viewModel.findTelcoByLanguage(tabName)!!.subscribe {
      bindConsentDetails(it)
    })
  }

  private fun bindConsentDetails(telco: ConsentNonTelco) {
    // requireView throws if the emission arrives after the view has been destroyed.
    requireView().findViewById<DtacFontTextView>(R.id.tv_consent_title).text = telco.title
    requireView().findViewById<DtacFontTextView>(R.id.tv_consent_description).text = telco.description
    requireView().findViewById<DtacFontButton>(R.id.btn_allow).text = telco.allowText
    requireView().findViewById<DtacFontButton>(R.id.btn_not_allow).text = telco.notAllowText

    // Stores the shown telco for submitConsent to read.
    viewModel.selectedTelco.value = telco
  }


  private val tabChangeListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
      // For example, selecting the third tab writes "2", which the consentTypeData observer passes
      // to loadConsentDetails.
      viewModel.consentTypeData.value = tab!!.position.toString()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
  }
}
