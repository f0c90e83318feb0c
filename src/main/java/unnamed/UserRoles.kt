package unnamed

/** Permission (role) codes of the session that open menu entries. */
object UserRoles {
    /** Buying DOL credit; its history is M_BUYDOL_HIST. */
    const val M_BUYDOL = "M_BUYDOL"
}
