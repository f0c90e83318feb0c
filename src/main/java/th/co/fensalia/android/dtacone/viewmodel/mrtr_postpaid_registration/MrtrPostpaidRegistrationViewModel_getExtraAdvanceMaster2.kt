/*
 * Creates a new, unset MutableLiveData for a Resource wrapping a mutable list of
 * PackagePriceTierResponse.ExtraAdvance items. Each invoke yields a distinct instance, so
 * observers must attach to the one that is actually kept.
 */
package th.co.fensalia.android.dtacone.viewmodel.mrtr_postpaid_registration

import th.co.fensalia.android.dtacone.model.Resource
import th.co.fensalia.android.dtacone.model.blacklist.PackagePriceTierResponse
import androidx.lifecycle.MutableLiveData

object MrtrPostpaidRegistrationViewModel_getExtraAdvanceMaster2 : () -> MutableLiveData<Resource<MutableList<PackagePriceTierResponse.ExtraAdvance>>> {
    override operator fun invoke(): MutableLiveData<Resource<MutableList<PackagePriceTierResponse.ExtraAdvance>>> {
            return MutableLiveData<Resource<MutableList<PackagePriceTierResponse.ExtraAdvance>>>()
    }
}
