package unnamed

import com.facebook.shimmer.ShimmerFrameLayout

fun ShimmerFrameLayout.hideShimmerLayout() {
    // d() runs before makeGone(), and both run on every call.
    d()
    makeGone()
}
