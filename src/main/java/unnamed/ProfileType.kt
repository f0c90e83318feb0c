package unnamed

/**
 * The kind of profile the server reports for a signed-in user: BLANK when the user has no shop
 * bound yet (the retailer-code dialog follows), DEFAULT for an ordinary retailer profile.
 */
enum class ProfileType {
    BLANK,
    DEFAULT
}
