/*
 * Screen contract for the pure smart card activity, adding nothing beyond ActivityComponent.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.smart_card.PureSmartCardActivity

interface PureSmartCardView : ActivityComponent<PureSmartCardActivity>
