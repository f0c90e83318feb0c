package unnamed

import th.co.fensalia.android.dtacone.model.ServerVersionCollection

/**
 * The server settings the sign-in screen refreshes on start: the mobile configuration (cached by
 * ConfigurationRepository for the screens' limits) and the server's version configuration. Both
 * are best effort: a failure leaves the previous values.
 */
class ConfigService(
    private val configurationRepository: ConfigurationRepository,
    private val api: RetailerApi,
    private val threadService: ThreadService
) {
    var serverVersion: ServerVersionCollection? = null
        private set

    fun loadConfig() {
        configurationRepository.fetchMobileConfig()
            .compose(threadService.applySingleAsync())
            .subscribe({ }, { })
    }

    fun loadRemoteConfig() {
        api.getServerVersionConfig()
            .compose(threadService.applySchedulers())
            .subscribe({ serverVersion = it }, { })
    }
}
