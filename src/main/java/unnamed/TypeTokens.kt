package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor

/**
 * Holds a shared key instance for [EnabledByDefault] values.
 */
object TypeTokens {
    /**
     * Created once in this object, so every caller shares the same key instance.
     */
    val typeToken: CallableDescriptor.UserDataKey<EnabledByDefault> = object : CallableDescriptor.UserDataKey<EnabledByDefault> {}
}
