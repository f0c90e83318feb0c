/*
 * Handles a successful package-group-code validation. It may register express interest in the
 * recommended package, then publishes the response on the view model's LiveData and clears it at
 * once.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_pre2post

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.mrtr_pre2post.ValidatePackageGroupCodeResponse
import th.co.fensalia.android.dtacone.model.postpaid.recommend_package.PackagesItem

class ValidatePackageGroupCodeHandler(
    private val isRecommend: Boolean,
    private val isAutoSelectPackage: Boolean?,
    private val model: MrtrPre2PostViewModel,
    private val recommendPackage: PackagesItem
) : Function1<ValidatePackageGroupCodeResponse, Unit> {
    override fun invoke(response: ValidatePackageGroupCodeResponse) {
        // Runs only for a recommended package whose auto-select flag is explicitly false; a null
        // flag skips it.
        if (isRecommend and (isAutoSelectPackage == false)) {
            model.expressInterestOf(recommendPackage)
        }

        model.validatePackageGroupCodeOf.value =
            Resource.success(response)

        // An observer attaching later receives null, not the old response.
        model.validatePackageGroupCodeOf.value = null
    }
}
