package unnamed

import th.co.fensalia.android.dtacone.view.activity.sellerID.SellerIDActivity

/** The component of SellerIDActivity (ApplicationComponent.sellerIdComponent), handed to ShopListFragment. */
interface SellerIDView : ActivityComponent<SellerIDActivity>, ShopListComponent
