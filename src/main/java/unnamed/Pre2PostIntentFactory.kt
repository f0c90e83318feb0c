package unnamed

import android.app.Activity
import android.content.Intent
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity

class Pre2PostIntentFactory {

    /**
     * Builds an explicit intent for Pre2PostActivity (prepaid to postpaid), with no extras or flags.
     */
    fun createIntent(activity: Activity): Intent {
        return Intent(activity, Pre2PostActivity::class.java)
    }
}
