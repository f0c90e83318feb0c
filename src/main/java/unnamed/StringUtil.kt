package unnamed

/** The name some view models and repositories use for the app's cipher helper. */
typealias StringUtil = CipherUtils
