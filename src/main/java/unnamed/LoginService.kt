package unnamed

/** The backend's Retrofit interface under the name the sign-in and permission presenters take it by. */
typealias LoginService = RetailerApi
