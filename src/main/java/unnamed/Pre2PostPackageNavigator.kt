/*
 * A Task that holds every value the Pre2PostSummaryFragment needs and, when executed, hands them
 * to that fragment and adds it to the Pre2PostActivity. The activity is stored as a plain Activity
 * and cast only when execute runs.
 */
package unnamed

import android.app.Activity

import th.co.fensalia.android.dtacone.model.face_recognition.FaceCompareResponse
import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.model.p2post.FormCollection
import th.co.fensalia.android.dtacone.model.p2post.MailingAddressCollection
import th.co.fensalia.android.dtacone.model.p2post.config.Pre2PostConfigResponse
import th.co.fensalia.android.dtacone.model.postpaid.PackageSet
import th.co.fensalia.android.dtacone.view.activity.p2post.Pre2PostActivity
import th.co.fensalia.android.dtacone.view.fragment.p2post.Pre2PostSummaryFragment

/**
 * Task that opens the pre to post summary screen for a package the retailer picked from the
 * package list (Pre2PostSummaryNavigator is the one for a recommended package); the activity
 * given must be a Pre2PostActivity.
 */
class Pre2PostPackageNavigator(
        private val activity: Activity,
        private val pre2PostConfigResponse: Pre2PostConfigResponse,
        private val phoneNumber: String,
        private val idCard: IdCardInformationCollection?,
        private val address: MailingAddressCollection?,
        private val packageSet: PackageSet,
        private val faceCompareResponse: FaceCompareResponse?,
        private val personInfo: FormCollection?,
        private val otp: String,
        private val idDocumentType: String,
        private val legalAddressPostCode: String
) : Task<Pre2PostActivity> {

    override fun execute() {
        // The arguments must follow Pre2PostSummaryFragment.newInstance's parameter order. Four of
        // them are Strings (phoneNumber, otp, idDocumentType, legalAddressPostCode), so swapping
        // two of them still compiles. Null idCard, address, face response or personInfo pass
        // through unchanged, and the second argument to addFragmentWithBackStack is null.
        getActivity().addFragmentWithBackStack(
                Pre2PostSummaryFragment.newInstance(
                        pre2PostConfigResponse,
                        phoneNumber,
                        idCard,
                        address,
                        packageSet,
                        faceCompareResponse,
                        personInfo,
                        otp,
                        idDocumentType,
                        legalAddressPostCode
                ),
                null
        )
    }

    /**
     * This is an unchecked cast on every call, so an activity that is not a Pre2PostActivity
     * throws ClassCastException only when execute runs, not when the task is built.
     */
    fun getActivity(): Pre2PostActivity = activity as Pre2PostActivity
}
