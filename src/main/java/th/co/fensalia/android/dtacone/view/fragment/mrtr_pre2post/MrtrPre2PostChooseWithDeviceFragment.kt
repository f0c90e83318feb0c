/*
 * Offers two ways into registration. The device choice leads to the contract choice screen, and
 * normal registration skips it and goes straight to subscriber input. Each button first clears any
 * campaign held in the activity-scoped view model, so a campaign set before does not carry into
 * this path. Setup follows the same order as the sibling screens: inject on attach, get the shared
 * view model on create, inflate, then bind and wire the buttons.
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

class MrtrPre2PostChooseWithDeviceFragment
    : BaseFragment() {

    private lateinit var btnWithDevice: DtacFontButton
    private lateinit var btnNormalRegistration: DtacFontButton

    @Inject
    lateinit var viewModelFactory: PrePostViewModelFactory
    // Fetched from the activity scope in onCreate, so clearing the campaign here affects what
    // later screens read.
    private lateinit var viewModel: MrtrPre2PostViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // The contract screen opened next then sets a with-contract or no-contract campaign on top
        // of this cleared state.
        btnWithDevice.setThrottledOnClickListener {
            viewModel.clearCampaign()
            (requireActivity() as MrtrPre2PostActivity).replaceFragment(
                MrtrPre2PostChooseContractFragment(),
                MrtrPre2PostChooseContractFragment::class.simpleName
            )
        }
        // Normal registration leaves the campaign cleared, since subscriber input is opened
        // directly without a contract choice.
        btnNormalRegistration.setThrottledOnClickListener {
            viewModel.clearCampaign()
            (requireActivity() as MrtrPre2PostActivity).replaceFragment(
                MrtrPre2PostInputSubscriberFragment(),
                MrtrPre2PostInputSubscriberFragment::class.simpleName
            )
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Supplies viewModelFactory before onCreate uses it.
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
        // The returned view is what onViewCreated receives, and bindViews finds both buttons in
        // it.
        return inflater.inflate(R.layout.mrtr_prepost_choose_with_device_fragment, container, false)
    }

    private fun bindViews(view: View) {
        btnWithDevice = view.findViewById(R.id.btnWithDevice)
        btnNormalRegistration = view.findViewById(R.id.btnNormalRegistration)
    }

    override fun getScreenName(): String {
        return "Pre2Post"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
