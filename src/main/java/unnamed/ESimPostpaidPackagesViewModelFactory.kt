/*
 * Hands ViewModelProvider a packages view model built from the three collaborators given at
 * construction, so each view model it creates shares one repository.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.esim.ESimPostpaidPackagesViewModel

/** Builds the postpaid eSIM sale's package view model from the sale's repository (see ESimPostpaidViewModelFactory). */
class ESimPostpaidPackagesViewModelFactory(
    private val repository: MrtrRepository,
    private val threadService: ThreadService,
    private val errorService: ErrorService
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself; any unrelated class
        // reaches the exception below.
        if (modelClass.isAssignableFrom(ESimPostpaidPackagesViewModel::class.java))
            return ESimPostpaidPackagesViewModel(repository, threadService, errorService) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
