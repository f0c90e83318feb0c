package unnamed

/** The retailer API as a repository (PresenterFactory.createRetailerApiRepository makes it). */
class RetailerApiRepository(val api: RetailerApi)
