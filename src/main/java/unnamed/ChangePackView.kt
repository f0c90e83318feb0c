/*
 * Lists the change-pack screens an activity component over ChangePackActivity can show. Each
 * method takes one concrete fragment type, so the caller picks the screen by the method it calls,
 * and the implementation decides how the screen is displayed.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.change_pack.ChangePackActivity
import th.co.fensalia.android.dtacone.view.fragment.change_pack.ChangePackIdentityFragment
import th.co.fensalia.android.dtacone.view.fragment.change_pack.ChangePackSearchFragment
import th.co.fensalia.android.dtacone.view.fragment.change_pack.ChangePackSelectPackageFragment

interface ChangePackView : ActivityComponent<ChangePackActivity> {
	fun showPackDetail(fragment: ChangePackSubscriberFragment)
	fun showPackOptions(fragment: ChangePackSuccessFragment)
	fun showSearchFragment(fragment: ChangePackSearchFragment)
	fun showIdentityFragment(fragment: ChangePackIdentityFragment)
	fun showSelectPackageFragment(fragment: ChangePackSelectPackageFragment)
}
