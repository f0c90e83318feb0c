package unnamed

import th.co.fensalia.android.dtacone.view.activity.smart_card.PureSmartCardActivity

/** The component that fills PureSmartCardActivity (ActivityComponent.inject). */
interface PureSmartCardSubcomponent : ActivityComponent<PureSmartCardActivity>
