/*
 * Lets the user choose between a with-contract campaign and a no-contract campaign, records the
 * choice in the activity-scoped view model and then moves to the subscriber input screen.
 * Injection in onAttach supplies the factory that onCreate uses to fetch the shared view model.
 * The buttons are wired in onViewCreated, once the layout from onCreateView exists.
 */
package th.co.fensalia.android.dtacone.view.fragment.mrtr_pre2post

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.mrtr_pre2post.MrtrPre2PostActivity
import th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post.MrtrPre2PostViewModel
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import unnamed.BaseFragment
import unnamed.Injector
import unnamed.MrtrPre2PostComponent
import unnamed.PrePostViewModelFactory
import androidx.lifecycle.ViewModelProviders
import unnamed.setThrottledOnClickListener

class MrtrPre2PostChooseContractFragment
    : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: PrePostViewModelFactory
    // Shared with the other fragments of the host activity, so the campaign set here is visible to
    // the screen opened next.
    private lateinit var viewModel: MrtrPre2PostViewModel

    private lateinit var btnWithContract: DtacFontButton
    private lateinit var btnWithOutContract: DtacFontButton

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)

        // The campaign is set before the replace call so the next fragment sees it. The hard cast
        // requires the host to be MrtrPre2PostActivity and throws otherwise.
        btnWithContract.setThrottledOnClickListener {
            viewModel.setWithContractCampaign()
            (requireActivity() as MrtrPre2PostActivity).replaceFragment(
                MrtrPre2PostInputSubscriberFragment(),
                MrtrPre2PostInputSubscriberFragment::class.simpleName
            )
        }
        // Same flow as the button above, differing only in the campaign stored.
        btnWithOutContract.setThrottledOnClickListener {
            viewModel.setNoContractCampaign()
            (requireActivity() as MrtrPre2PostActivity).replaceFragment(
                MrtrPre2PostInputSubscriberFragment(),
                MrtrPre2PostInputSubscriberFragment::class.simpleName
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreate, which reads viewModelFactory to build the view model.
        Injector.get(activity, MrtrPre2PostComponent::class.java).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(MrtrPre2PostViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Buttons are looked up from this inflated layout in onViewCreated, so bindViews must not
        // run before this returns.
        return inflater.inflate(R.layout.mrtr_prepost_choose_contract_fragment, container, false)
    }

    private fun bindViews(view: View) {
        btnWithContract = view.findViewById(R.id.btnWithContract)
        btnWithOutContract = view.findViewById(R.id.btnWithOutContract)
    }

    override fun getScreenName(): String {
        return "Pre2Post"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
