package unnamed

import com.facebook.shimmer.ShimmerFrameLayout

fun ShimmerFrameLayout.hideShimmerLayout() {
    // stopShimmer() runs before makeGone(), and both run on every call.
    stopShimmer()
    makeGone()
}

/** The same, with the layout handed in (the prepaid analytic card calls it so). */
@JvmName("hideShimmerLayoutOf")
fun hideShimmerLayout(layout: ShimmerFrameLayout) = layout.hideShimmerLayout()

/** Stops the layout's shimmer and hides it, as the postpaid subscriber card calls it. */
fun stopShimmer(layout: ShimmerFrameLayout) = layout.hideShimmerLayout()
