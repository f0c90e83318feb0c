/*
 * Declares the view contract tied to IdCardCameraActivity through ActivityComponent.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.id_card.IdCardCameraActivity

interface IdCardCameraView : ActivityComponent<IdCardCameraActivity>
