package unnamed

import th.co.fensalia.android.dtacone.view.activity.id_card.IdCardCameraActivity

/** The component that fills IdCardCameraActivity (ActivityComponent.inject). */
interface IdCardCameraInjector : ActivityComponent<IdCardCameraActivity>
