/*
 * Screen contract for the inactive-owner activity, through which its list fragment and detail
 * fragment are attached.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.inactive_owner.InactiveOwnerActivity
import th.co.fensalia.android.dtacone.view.fragment.inactive_owner.InactiveOwnerDetailFragment
import th.co.fensalia.android.dtacone.view.fragment.inactive_owner.InactiveOwnerListFragment

interface InactiveOwnerView : ActivityComponent<InactiveOwnerActivity> {
    fun attachListFragment(listFragment: InactiveOwnerListFragment)
    fun attachDetailFragment(detailFragment: InactiveOwnerDetailFragment)
}
