package unnamed

/** The retailer API under the name the older presenters inject it by (one Retrofit interface). */
typealias DtacOneApi = RetailerApi
