/*
 * Extends ActivityComponent typed to RtrProfileActivity with one injection method for each
 * fragment or dialog type used by its profile viewing and updating screens.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.self_update.RtrProfileActivity
import th.co.fensalia.android.dtacone.view.fragment.self_update.RtrProfileViewerFragment
import th.co.fensalia.android.dtacone.view.fragment.self_update.UpdateRtrAddressFragment
import th.co.fensalia.android.dtacone.view.fragment.self_update.UpdateRtrProfileFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.AddressDialogFragment
import th.co.fensalia.android.dtacone.widget.dialog.address.MrtrAddressDialogFragment

interface RtrProfileActivityInjector: ActivityComponent<RtrProfileActivity> {
    fun injectRtrProfileViewerFragment(fragment: RtrProfileViewerFragment)
    fun injectUpdateRtrProfileFragment(fragment: UpdateRtrProfileFragment)
    /**
     * These two address dialog methods mirror those in MrtrMnpActivityInjector, so each component
     * can inject both dialog types on its own.
     */
    fun injectMrtrAddressDialogFragment(fragment: MrtrAddressDialogFragment)
    fun injectAddressDialogFragment(fragment: AddressDialogFragment)
    fun injectUpdateRtrAddressFragment(fragment: UpdateRtrAddressFragment)
}
