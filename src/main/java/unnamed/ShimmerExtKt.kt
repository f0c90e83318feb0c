package unnamed

import com.facebook.shimmer.ShimmerFrameLayout

fun ShimmerFrameLayout.hideShimmerLayout() {
    // stopShimmer() runs before makeGone(), and both run on every call.
    stopShimmer()
    makeGone()
}
