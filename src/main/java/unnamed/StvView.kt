/*
 * Declares the screens an StvActivity-bound view must be able to show: a phoenix fragment, a list
 * fragment and a confirm fragment. Each is passed in as an already-built fragment instance.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.stv.StvActivity
import th.co.fensalia.android.dtacone.view.fragment.stv.StvConfirmFragment
import th.co.fensalia.android.dtacone.view.fragment.stv.StvListFragment
import th.co.fensalia.android.dtacone.view.fragment.stv.StvPhoenixFragment

interface StvView : ActivityComponent<StvActivity> {
    fun showPhoenixFragment(phoenixFragment: StvPhoenixFragment)
    fun showListFragment(listFragment: StvListFragment)
    fun showConfirmFragment(confirmFragment: StvConfirmFragment)
}
