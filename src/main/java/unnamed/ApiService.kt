package unnamed

/** The backend's Retrofit interface under the name some presenters take it by. */
typealias ApiService = RetailerApi
