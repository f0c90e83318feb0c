/*
 * A task that shows the postpaid registration summary when executed, by replacing the current
 * fragment of the hosting activity with a PostpaidRegisSummaryFragment. The constructor captures
 * everything the summary needs. Most values are nullable and pass through unchanged, while
 * idDocumentType and faceByPass must be supplied.
 */
package unnamed

import android.app.Activity
import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.p2post.CustomAddressCollection
import th.co.fensalia.android.dtacone.model.p2post.FormCollection
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.model.postpaid.PostpaidScanSimResponse
import th.co.fensalia.android.dtacone.model.prepaid.config.FaceRecognitionByPass
import th.co.fensalia.android.dtacone.view.activity.postpaid_registration.PostpaidRegistrationActivity
import th.co.fensalia.android.dtacone.view.fragment.postpaid_registration.PostpaidRegisSummaryFragment

class PostpaidSummaryNavigator(
    private val  activity: Activity,
    private val idCardInformation: IdCardInformationCollection?,
    private val customAddress: CustomAddressCollection?,
    private val packageSet: PackageSet?,
    private val personInfo: FormCollection?,
    private val simCard: PostpaidScanSimResponse?,
    private val idDocumentType: String,
    private val faceByPass: FaceRecognitionByPass,
    private val compareResponse: FaceCompareResponse?
): Task<PostpaidRegistrationActivity> {

    /**
     * The cast runs on every access, so a host that is not a PostpaidRegistrationActivity throws
     * ClassCastException only when execute runs, not at construction.
     */
    val postpaidRegistrationActivity: PostpaidRegistrationActivity
        get() = activity as PostpaidRegistrationActivity

    override fun execute() {
        // Arguments go to newInstance in the constructor's order, and the tag argument is passed
        // as null.
        postpaidRegistrationActivity.replaceFragmentWithTag(
            PostpaidRegisSummaryFragment.newInstance(idCardInformation,customAddress,packageSet,personInfo,simCard,idDocumentType,faceByPass, compareResponse),null)
    }

}
