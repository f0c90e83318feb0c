package unnamed

/** The profile and OTP screens take the session repository under this name. */
typealias ProfileService = RtrRx2Repository
