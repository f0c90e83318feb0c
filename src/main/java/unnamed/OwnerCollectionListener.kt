/*
 * Callback that receives a loaded owner collection, which may be null.
 */
package unnamed

import th.co.fensalia.android.dtacone.model.inactive_user.OwnerCollection

interface OwnerCollectionListener {
    fun onOwnersLoaded(ownerCollection: OwnerCollection?)
}
