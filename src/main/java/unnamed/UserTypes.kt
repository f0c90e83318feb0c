package unnamed

/** The user types the backend gives a signed-in user (TokenCollection.userType). */
object UserTypes {
    const val OWNER = "OWNER"
    const val STAFF = "STAFF"
    const val ADMIN = "ADMIN"
    /** A branch (LAN) account, which sees its shop's owners and branches. */
    const val LAN = "LAN"
    const val PROMOTER = "PROMOTER"
    /** A signed-in guest: no permissions are loaded for it. */
    const val GUEST = "GUEST"
    /** The shop staff types (the letter codes of the token's userType): store assistant, acting manager, manager. */
    const val typeB = "B"
    const val typeC = "C"
    const val typeD = "D"
}
