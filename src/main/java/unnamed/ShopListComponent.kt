package unnamed

/** What ShopListFragment finds on its host (SellerIDActivity's SellerIDView) to inject itself. */
interface ShopListComponent {
    fun inject(fragment: ShopListFragment)
}
