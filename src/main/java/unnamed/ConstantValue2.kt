/*
 * Models an error constant for Kotlin reflection's internal constant values. The nested ErrorValue
 * holds one message and uses it both as its text and as the message of the error type it reports.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.error.ErrorType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

abstract class ConstantValue2 : kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue<Unit>(Unit) {
    /**
     * The payload is only Unit, so reading it is refused with UnsupportedOperationException.
     * ErrorValue exposes its message through toString and getType instead.
     */
    override fun getValue() = throw UnsupportedOperationException()

    /**
     * Constant that stands for an error and carries its message.
     */
    class ErrorValue(val message: String) : ConstantValue2() {
        override fun toString() = message

        override fun getType(module: ModuleDescriptor): ErrorType =
            ErrorUtils.createErrorType(ErrorTypeKind.ERROR_CONSTANT_VALUE, message)
    }

    companion object Factory {
        fun createError(message: String): ConstantValue2 {
            return ErrorValue(message)
        }
    }
}
