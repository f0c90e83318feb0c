package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor as KeyOwner

/**
 * Holds a shared key instance for [EnabledByDefault] values.
 */
object TypeTokens {
    /**
     * Created once in this object, so every caller shares the same key instance.
     */
    val typeToken: KeyOwner.UserDataKey<EnabledByDefault> = object : KeyOwner.UserDataKey<EnabledByDefault> {}
}
