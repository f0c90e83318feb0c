/*
 * Declares the injection entry points for the STV activity and its three fragments; each call
 * takes the object whose injected fields the component is to fill, so it must run before that
 * object uses them.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.stv.StvActivity
import th.co.fensalia.android.dtacone.view.fragment.stv.StvConfirmFragment
import th.co.fensalia.android.dtacone.view.fragment.stv.StvListFragment
import th.co.fensalia.android.dtacone.view.fragment.stv.StvPhoenixFragment

/** Component bound to StvActivity (ApplicationComponent.stvComponent), which the activity hands its screens. */
interface StvComponent {
    fun injectStv(activity: StvActivity)
    fun inject(fragment: StvPhoenixFragment)
    fun inject(fragment: StvListFragment)
    fun inject(fragment: StvConfirmFragment)
}
