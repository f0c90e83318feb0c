/*
 * Implements LongValueSource with two static accessors that ignore their argument and always throw
 * NullPointerException.
 */
package unnamed

class ValueClassStub2 : LongValueSource {
    companion object {
        @JvmStatic
        fun firstValue(stub: ValueClassStub2): Long {
            throw NullPointerException()
        }

        @JvmStatic
        fun secondValue(stub: ValueClassStub2): Long {
            throw NullPointerException()
        }
    }
}
