/*
 * A ViewModelProvider.Factory that builds the card-check view model from the four services passed
 * to its constructor. It creates a new view model on each create call and accepts only class
 * requests that view model satisfies.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.mrtr_prepaid_reregist.MrtrPrepaidReregistValidateCardViewModel

/** Makes the re-registration's card-check view model (MrtrPrepaidReregistValidateCardViewModel). */
class MrtrPrepaidReregistValidateCardViewModelFactory(
    private val api: RetailerApi,
    private val threadService: ThreadService2,
    private val bitmapUtil: BitmapUtil,
    private val errorService: ErrorService2
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes when modelClass is the view model's own class or a supertype of
        // it. For example, both MrtrPrepaidReregistValidateCardViewModel::class.java and
        // ViewModel::class.java pass.
        if (modelClass.isAssignableFrom(MrtrPrepaidReregistValidateCardViewModel::class.java)) {
            // The branch above makes sure the new object is an instance of modelClass, so the cast
            // to T holds.
            @Suppress("UNCHECKED_CAST")
            return MrtrPrepaidReregistValidateCardViewModel(api, threadService, bitmapUtil, errorService) as T
        }
        // Any unrelated class ends here, and its name goes into the exception message.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
