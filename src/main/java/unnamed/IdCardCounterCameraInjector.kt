/*
 * Activity component for IdCardCounterCameraActivity, with no members of its own.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.id_card.IdCardCounterCameraActivity

interface IdCardCounterCameraInjector : ActivityComponent<IdCardCounterCameraActivity>
