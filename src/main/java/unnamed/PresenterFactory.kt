package unnamed

/**
* Creates the repositories and presenters that are built from the retailer api.
*/
class PresenterFactory {

    /**
     * Creates the change pack manager.
     *
     * @param api the retailer api
     * @param rtrRx2Repository the rtr rx 2 repository
     * @param configurationRepository the configuration repository
     * @return ChangePackManager
     */
    fun createChangePackManager(
        api: RetailerApi,
        rtrRx2Repository: RtrRx2Repository,
        configurationRepository: MobileConfigStore
    ): ChangePackManager {
        // Each call builds a new manager; the factory keeps no instances, so a caller that needs
        // one shared instance must hold on to the result.
        return ChangePackManager(
            api,
            rtrRx2Repository,
            configurationRepository
        )
    }

    /**
     * Creates the customer enquiry repository.
     *
     * @param api the retailer api
     * @param rtrRx2Repository the rtr rx 2 repository
     * @param fileUtil the database files utility
     * @param configurationRepository the configuration repository
     * @return CustomerEnquiryRepository
     */
    fun createCustomerEnquiryRepository(
        api: RetailerApi,
        rtrRx2Repository: RtrRx2Repository,
        fileUtil: DatabaseFiles,
        configurationRepository: MobileConfigStore
    ): CustomerEnquiryRepository {
        return CustomerEnquiryRepository(
            api,
            rtrRx2Repository,
            configurationRepository
        )
    }

    /**
     * Creates the device sale repository.
     *
     * @param api the retailer api
     * @param rtrRx2Repository the rtr rx 2 repository
     * @param fileUtil the database files utility
     * @param configurationRepository the configuration repository
     * @return DeviceSaleRepository
     */
    fun createDeviceSaleRepository(
        api: RetailerApi,
        rtrRx2Repository: RtrRx2Repository,
        fileUtil: FileUtil,
        configurationRepository: MobileConfigStore
    ): DeviceSaleRepository {
        // Arguments follow the DeviceSaleRepository constructor, which takes the files utility
        // before the configuration store.
        return DeviceSaleRepository(
            api,
            rtrRx2Repository,
            fileUtil,
            configurationRepository
        )
    }

    /**
     * Creates the mrtr repository.
     *
     * @param api the retailer api
     * @param rtrRx2Repository the rtr rx 2 repository
     * @param pref the apps 2 configuration
     * @param configurationRepository the configuration repository
     * @param fileUtil the database files utility
     * @return MrtrRepository
     */
    fun createMrtrRepository(
        api: RetailerApi,
        rtrRx2Repository: RtrRx2Repository,
        pref: AppConfig2,
        configurationRepository: MobileConfigStore,
        fileUtil: DatabaseFiles
    ): MrtrRepository {
        // MrtrRepository also takes the app configuration, placed before the configuration store,
        // with the files utility last.
        return MrtrRepository(
            api,
            rtrRx2Repository,
            pref,
            configurationRepository,
            fileUtil.application.filesDir
        )
    }

    /**
     * Creates the mrtr change sim manager.
     *
     * @param api the retailer api
     * @param rtrRx2Repository the rtr rx 2 repository
     * @param configurationRepository the configuration repository
     * @param fileUtil the database files utility
     * @return MrtrChangeSimManager
     */
    fun createMrtrChangeSimManager(
        api: RetailerApi,
        rtrRx2Repository: RtrRx2Repository,
        configurationRepository: MobileConfigStore,
        fileUtil: DatabaseFiles
    ): MrtrChangeSimManager {
        // Unlike the Mrtr repositories, this manager gets no app configuration, only the api, the
        // rtr rx 2 repository, the configuration store and the files utility.
        return MrtrChangeSimManager(
            api,

            rtrRx2Repository,
            configurationRepository,
            fileUtil
        )
    }

    /**
     * Creates the mrtr mnp repository.
     *
     * @param api the retailer api
     * @param rtrRx2Repository the rtr rx 2 repository
     * @param pref the pref
     * @param configurationRepository the configuration repository
     * @param fileUtil the database files utility
     * @return MrtrMnpRepository
     */
    fun createMrtrMnpRepository(
        api: RetailerApi,
        rtrRx2Repository: RtrRx2Repository,
        pref: AppConfig2,
        configurationRepository: MobileConfigStore,
        fileUtil: DatabaseFiles
    ): MrtrMnpRepository {
        // Same arguments and order as MrtrRepository: app configuration before the configuration
        // store, files utility last.
        return MrtrMnpRepository(
            api,
            rtrRx2Repository,
            pref,
            configurationRepository,
            fileUtil
        )
    }

    /**
     * Creates the mrtr postpaid repository.
     *
     * @param api the retailer api
     * @param rtrRx2Repository the rtr rx 2 repository
     * @param pref the pref
     * @param configurationRepository the configuration repository
     * @param fileUtil the database files utility
     * @return MrtrPostpaidRepository
     */
    fun createMrtrPostpaidRepository(
        api: RetailerApi,
        rtrRx2Repository: RtrRx2Repository,
        pref: AppConfig2,
        configurationRepository: MobileConfigStore,
        fileUtil: DatabaseFiles
    ): MrtrPostpaidRepository {
        // Same arguments and order as MrtrRepository and MrtrMnpRepository.
        return MrtrPostpaidRepository(
            api,
            rtrRx2Repository,
            pref,
            configurationRepository,
            fileUtil
        )

    }

    /**
     * Creates the pre to post registration view model.
     *
     * @param api the retailer api
     * @param rtrRx2Repository the rtr rx 2 repository
     * @param configurationRepository the configuration repository
     * @param fileUtil the database files utility
     * @param compressImage the compress image
     * @return Pre2PostRegistrationViewModel
     */
    fun createPre2PostRegistrationViewModel(
        api: RetailerApi,
        rtrRx2Repository: RtrRx2Repository,
        configurationRepository: MobileConfigStore,
        fileUtil: DatabaseFiles,
        compressImage: CompressImage
    ): Pre2PostRegistrationViewModel {
        // Among the objects built here, only this view model receives the image compressor.
        return Pre2PostRegistrationViewModel(
            api,
            rtrRx2Repository,
            configurationRepository,
            fileUtil,
            compressImage
        )
    }

    /**
     * Creates the second mrtr prepaid repository.
     *
     * @param api the retailer api
     * @param rtrRx2Repository the rtr rx 2 repository
     * @param fileUtil the database files utility
     * @return MrtrPrepaidMultiSimRepository
     */
    fun createMrtrPrepaidRepository2(
        api: RetailerApi,
        rtrRx2Repository: RtrRx2Repository,
        fileUtil: DatabaseFiles
    ): MrtrPrepaidMultiSimRepository {
        // The prepaid repositories take only the api, the rtr rx 2 repository and the files
        // utility, with no configuration store.
        return MrtrPrepaidMultiSimRepository(
            api,
            rtrRx2Repository,
            fileUtil
        )
    }

    /**
     * Creates the mrtr prepaid repository.
     *
     * @param api the retailer api
     * @param rtrRx2Repository the rtr rx 2 repository
     * @param fileUtil the database files utility
     * @return MrtrPrepaidRepository
     */
    fun createMrtrPrepaidRepository(
        api: RetailerApi,
        rtrRx2Repository: RtrRx2Repository,
        fileUtil: DatabaseFiles
    ): MrtrPrepaidRepository {
        // Same three arguments as MrtrPrepaidMultiSimRepository, in the same order.
        return MrtrPrepaidRepository(
            api,
            rtrRx2Repository,
            fileUtil
        )
    }

    /**
     * Creates the prepaid reregistration repository.
     *
     * @param api the retailer api
     * @param rtrRx2Repository the rtr rx 2 repository
     * @param fileUtil the database files utility
     * @param multiPartService the multi part service
     * @param configurationRepository the configuration repository
     * @return PrepaidReregistRepository
     */
    fun createPrepaidReregistRepository(
        api: RetailerApi,
        rtrRx2Repository: RtrRx2Repository,
        fileUtil: DatabaseFiles,
        multiPartService: MultiPartService,
        configurationRepository: MobileConfigStore
    ): PrepaidReregistRepository {
        return PrepaidReregistRepository(
            api,
            rtrRx2Repository,
            fileUtil,
            configurationRepository
        )
    }

    /**
     * Creates the mrtr online registration repository, with the same arguments and order as
     * MrtrRepository.
     */
    fun createMrtrOnlineRegistrationRepository(
        api: RetailerApi,
        rtrRx2Repository: RtrRx2Repository,
        pref: AppConfig2,
        configurationRepository: MobileConfigStore,
        fileUtil: DatabaseFiles
    ): MrtrOnlineRegistrationRepository {
        return MrtrOnlineRegistrationRepository(
            api,
            rtrRx2Repository,
            pref,
            configurationRepository,
            fileUtil
        )
    }

    /**
     * Creates a repository that wraps only the retailer api.
     */
    fun createRetailerApiRepository(api: RetailerApi): RetailerApiRepository =
        RetailerApiRepository(api)

    /**
     * Each presenter gets its own new ImageConverter, so converters are never shared between
     * presenters.
     */
    fun createTakePhotoPresenter(
        api: RetailerApi,
        rtrRx2Repository: RtrRx2Repository
    ): TakePhotoPresenter = TakePhotoPresenter(api, ImageConverter(), rtrRx2Repository)
}
