package unnamed

import androidx.fragment.app.Fragment

/*
 * The pages MrtrPostpaidRegistrationView names (showInfoPage, showSelectionPage, showDetailPage,
 * showConfirmPage). No step of the postpaid flow opens them and nothing reads their members, so each is a
 * plain page; the confirm page is, as the view's comment says, a page type rather than a fragment.
 */
class MrtrPostpaidInfoPage : Fragment()

class MrtrPostpaidSelectionPage : Fragment()

class MrtrPostpaidDetailPage : Fragment()

class MrtrPostpaidConfirmPage
