/*
 * Shows the finished with-device sale and a button back to the home screen. On attach the fragment
 * passes itself to the WithDeviceNavigator that Injector finds for the activity. Once the view
 * exists, the button calls the activity's goHome.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.view.activity.withDevice.WithDeviceActivity

/**
 * The last with-device screen: the sale is done. Back closes the activity (WithDeviceActivity's
 * onBackPressed); the button returns to the home screen.
 */
class WithDeviceSuccessFragment : BaseFragment() {

    /**
     * Casts on every read, so the fragment must be attached to a WithDeviceActivity when the
     * button is tapped. A null or different activity makes the cast throw.
     */
    private val withDeviceActivity: WithDeviceActivity
        get() = activity as WithDeviceActivity

    override fun getScreenName(): String = "With Device : Success"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, so the fragment is attached and activity is set when the
        // navigator receives it.
        Injector.get(activity, WithDeviceNavigator::class.java).showWithDeviceResult(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_with_device_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnWithDeviceGoHome).setOnClickListener { withDeviceActivity.goHome() }
    }

    companion object {
        fun newInstance(): WithDeviceSuccessFragment = WithDeviceSuccessFragment()
    }
}
