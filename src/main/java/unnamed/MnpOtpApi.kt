package unnamed

/**
 * The port-in OTP calls of the legacy MNP flow (getMnpOtpRequest, verifyMnpOtp) are declared on
 * RetailerApi; this name stands for it.
 */
typealias MnpOtpApi = RetailerApi
