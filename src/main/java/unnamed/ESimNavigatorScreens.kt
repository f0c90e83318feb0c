package unnamed

/*
 * Four eSIM screens that only ESimNavigator names (its injection entries showPostpaidDetail,
 * showCamera, showPostpaidReview and showIntro). No file of the first commit holds them, opens
 * them, injects them or implements those entries, so nothing tells what they show: each is an
 * empty eSIM screen (a BaseFragment with its screen name) until such a caller turns up.
 */

class ESimPostpaidDetailFragment : BaseFragment() {
    override fun getScreenName(): String = ESimPostpaidDetailFragment::class.java.name
}

class ESimCameraFragment : BaseFragment() {
    override fun getScreenName(): String = ESimCameraFragment::class.java.name
}

class ESimPostpaidReviewFragment : BaseFragment() {
    override fun getScreenName(): String = ESimPostpaidReviewFragment::class.java.name
}

class ESimIntroFragment : BaseFragment() {
    override fun getScreenName(): String = ESimIntroFragment::class.java.name
}
