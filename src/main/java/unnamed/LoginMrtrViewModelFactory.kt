/*
 * Builds a LoginMrtrViewModel from the repositories and services passed to the factory's
 * constructor. It throws IllegalArgumentException for any other requested class.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import th.co.fensalia.android.dtacone.viewmodel.login_mrtr.LoginMrtrViewModel

class LoginMrtrViewModelFactory constructor(
    private val loginRepository: LoginRepository,
    private val configurationRepository: ConfigurationRepository,
    private val preferencesRepository: PreferencesRepository,
    private val temporaryCache: TemporaryCache,
    private val threadService: ThreadService,
    private val rtrRx2Repository: RtrRx2Repository,
    private val errorService: ErrorService
): ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when the requested class is LoginMrtrViewModel or one of its
        // supertypes, so the unchecked cast to T holds.
        if (modelClass.isAssignableFrom(LoginMrtrViewModel::class.java)) {

            @Suppress("UNCHECKED_CAST")
            return LoginMrtrViewModel(
                loginRepository = loginRepository,
                configurationRepository = configurationRepository,
                preferencesRepository = preferencesRepository,
                threadService = threadService,
                rtrRx2Repository = rtrRx2Repository,
                errorService = errorService
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
