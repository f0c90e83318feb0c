/*
 * Shows the prepaid manual other-card form. It inflates the fragment's layout, runs ButterKnife
 * binding on the inflated view and reports a fixed screen name.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife
import th.co.fensalia.android.dtacone.R

class PrepaidManualCardFragment : BaseFragment() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
                R.layout.fragment_prepaid_manual_other_card,
                container,
                false
        )

        // Binding needs the inflated tree, so it runs after inflation and before the view is
        // returned.
        ButterKnife.bind(this, view)

        return view
    }

    /**
     * The screen name is a fixed string and does not depend on any state.
     */
    override fun getScreenName(): String {
        return "Prepaid : Manual Other Card Form"
    }
}
