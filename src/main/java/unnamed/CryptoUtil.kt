package unnamed

/** The eSIM sale encrypts the customer's data under this name: the same AES helper. */
typealias CryptoUtil = CipherUtils
