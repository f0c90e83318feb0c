package unnamed

/**
 * Holds a shared key instance for [EnabledByDefault] values.
 */
object TypeTokens {
    /**
     * Created once in this object, so every caller shares the same key instance.
     */
    val typeToken: KeyOwner.Key<EnabledByDefault> = object : KeyOwner.Key<EnabledByDefault>() {}
}
