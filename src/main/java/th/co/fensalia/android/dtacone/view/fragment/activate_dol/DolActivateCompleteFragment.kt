/*
 * Shows the final success screen of the DOL activation flow, where the done button (wired by
 * ButterKnife in onCreateView) finishes the host activity. newInstance passes an empty arguments
 * bundle, so the screen takes no input.
 */
package th.co.fensalia.android.dtacone.view.fragment.activate_dol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import th.co.fensalia.android.dtacone.R
import unnamed.BaseFragment

class DolActivateCompleteFragment : BaseFragment() {

    @OnClick(R.id.btn_done)
    fun onClickComplete() {
        // While the fragment is detached, activity is null and the click does nothing.
        activity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_activate_dol_complete, container, false)
        ButterKnife.bind(this, view)
        return view
    }
    override fun getScreenName(): String =
        "Activate DOL : Success"

    companion object {
        fun newInstance(): DolActivateCompleteFragment {
            val args = Bundle()
            val fragment = DolActivateCompleteFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
