/*
 * Shows a two-button choice inside Pre2PostActivity that records whether the upload is pending and
 * then opens the Pre2Post form. newInstance stores the config response in the arguments bundle,
 * and the pre2PostConfig getter reads it back at navigation time, so the fragment must be created
 * through newInstance. Either button first sets the activity's upload-pending flag and then
 * replaces this screen with Pre2PostFormFragment on the back stack.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.di.DependencyInjector
import th.co.fensalia.android.dtacone.di.PreviewComponent
import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.BaseFragment
import th.co.fensalia.android.dtacone.view.fragment.p2post.camera.Pre2PostFormFragment
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton

class ChooseDeviceFragment : BaseFragment() {

    /**
     * The cast runs on every access, so it throws if the fragment is detached or hosted by any
     * other activity.
     */
    private val pre2PostActivity: Pre2PostActivity
        get() = activity as Pre2PostActivity

    /**
     * Both !! operators throw if the fragment was built without newInstance or the bundle lacks
     * the config entry.
     */
    private val pre2PostConfig: Pre2PostConfigResponse
        get() = arguments!!.getParcelable<Pre2PostConfigResponse>(EXTRA_PRE2POST_CONFIG)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val previewComponent = DependencyInjector.getComponent(activity, PreviewComponent::class.java)
        previewComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_choose_device, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun navigateToChooseDevice() {
        pre2PostActivity.replaceFragmentWithBackStack(
            Pre2PostFormFragment.newInstance(pre2PostConfig),
            null
        )

    }

    /**
     * Called from onViewCreated, so requireView() has a view here. Yes passes true and no passes
     * false; after that both buttons navigate the same way.
     */
    private fun setupButtons() {
        requireView().findViewById<DtacFontButton>(R.id.btn_yes).setOnClickListener {
            pre2PostActivity.setUploadPending(true)
            navigateToChooseDevice()
        }
        requireView().findViewById<DtacFontButton>(R.id.btn_no).setOnClickListener {
            pre2PostActivity.setUploadPending(false)
            navigateToChooseDevice()
        }
    }

    companion object {
        const val SCREEN_NAME = "Pre2Post : Choose with device"
        private const val EXTRA_PRE2POST_CONFIG = "EXTRA_PRE2POST_CONFIG"

        fun newInstance(pre2PostConfigResponse: Pre2PostConfigResponse) =
            ChooseDeviceFragment().apply {
                arguments = bundleOf(
                    EXTRA_PRE2POST_CONFIG to pre2PostConfigResponse
                )
            }
    }

    override fun getScreenName(): String? {
        return SCREEN_NAME
    }
}
