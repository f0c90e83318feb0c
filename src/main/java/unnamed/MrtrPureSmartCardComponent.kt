package unnamed

import th.co.fensalia.android.dtacone.view.activity.mrtr_smart_card.MrtrPureSmartCardActivity

/**
 * Set component for inject class
 */
interface MrtrPureSmartCardComponent : ActivityComponent<MrtrPureSmartCardActivity>
