package unnamed

/**
 * Each variant carries a fixed string. Because the class is sealed, a when over it needs no else
 * branch.
 */
sealed class UserFormatType(val userFormatType: String) {
    /** The same string under the name most callers read. */
    val formatType: String get() = userFormatType

    object TelephoneNumberFormat : UserFormatType("TELEPHONE_NUMBER")

    object UserLanFormat : UserFormatType("USER_LAN")
}
