/*
 * Builds the login interactor and profile service from the retailer API, making a new instance on
 * every call instead of keeping one.
 */
package unnamed

class ServiceProvider {

    fun createLoginInteractor(
        api: RetailerApi,
        temporaryCache: TemporaryCache,
        rtrRepository: RtrRepository
    ): LoginInteractor {
        return LoginInteractor(api, temporaryCache, rtrRepository = rtrRepository)
    }

    fun createProfileService(api: RetailerApi): ProfileService {
        return ProfileService(api)
    }
}
