package unnamed

// The form screens' tab pages (ID card / other card / passport): CardPagerAdapter under their name.
typealias CardAdapter = CardPagerAdapter
