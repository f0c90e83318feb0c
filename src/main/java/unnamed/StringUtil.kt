package unnamed

/** The encryption helper the repositories call StringUtil: CipherUtils (AES with the configured key). */
typealias StringUtil = CipherUtils

/** The same helper under the name the postpaid and eSIM repositories use. */
typealias EncryptionUtil = CipherUtils
