/*
 * Contract for the DOL activation screen, bound to ActivateDOLActivity, through which callers put
 * up either the verify-activate fragment or the SimR list fragment.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.activate_dol.ActivateDOLActivity
import th.co.fensalia.android.dtacone.view.fragment.activate_dol.DolSimRListFragment
import th.co.fensalia.android.dtacone.view.fragment.activate_dol.DolVerifyActivateFragment

interface DolActivationView : ActivityComponent<ActivateDOLActivity> {

    fun showVerifyActivateFragment(fragment: DolVerifyActivateFragment)

    fun showSimRList(fragment: DolSimRListFragment)
}
