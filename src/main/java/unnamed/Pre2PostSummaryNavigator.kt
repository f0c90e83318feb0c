/*
 * Opens the pre-to-post summary screen as a Task. The constructor stores every value the summary
 * needs, and execute builds Pre2PostSummaryFragment from them and adds it to the hosting
 * Pre2PostActivity with a back-stack entry. The activity is held as a plain Activity and cast each
 * time it is used.
 */
package unnamed

import android.app.Activity

import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.p2post.FormCollection
import th.co.fensalia.android.dtacone.model.p2post.MailingAddressCollection
import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.recommend_package.PackagesItem
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostSummaryFragment

/**
 * The nullable idCard, address, faceCompareResponse and personInfo are passed through unchanged,
 * so the summary fragment receives nulls as they are. All other values must be non-null.
 */
class Pre2PostSummaryNavigator(
        private val activity: Activity,
        private val pre2PostConfigResponse: Pre2PostConfigResponse,
        private val phoneNumber: String,
        private val idCard: IdCardInformationCollection?,
        private val address: MailingAddressCollection?,
        private val faceCompareResponse: FaceCompareResponse?,
        private val personInfo: FormCollection?,
        private val otp: String,
        private val idDocumentType: String,
        private val transactionId: String,
        private val recommendPackage: PackagesItem,
        private val legalAddressPostCode: String
) : Task<Pre2PostActivity> {

    override fun execute() {
        // Arguments follow newInstanceWithRecommendPackage's order, which puts recommendPackage after address rather
        // than in constructor order; added with back stack so back returns here.
        getActivity().addFragmentWithBackStack(
                Pre2PostSummaryFragment.newInstanceWithRecommendPackage(
                        pre2PostConfigResponse,
                        phoneNumber,
                        idCard,
                        address,
                        recommendPackage,
                        faceCompareResponse,
                        personInfo,
                        otp,
                        idDocumentType,
                        transactionId,
                        true,
                        legalAddressPostCode
                ),
                null
        )
    }

    /**
     * The cast throws ClassCastException if the activity passed in is not a Pre2PostActivity.
     * Because execute calls this method, the failure surfaces there and not at construction.
     */
    fun getActivity(): Pre2PostActivity {
        return activity as Pre2PostActivity
    }

}
