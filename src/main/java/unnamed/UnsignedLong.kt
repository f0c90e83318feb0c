/*
 * Wraps a Long and compares and prints it through compareUnsignedLong and toUnsignedString.
 */
package unnamed

@kotlin.jvm.JvmInline
value class UnsignedLong 
constructor(val value: kotlin.Long) : kotlin.Comparable<UnsignedLong> {override  operator fun compareTo(other: UnsignedLong): kotlin.Int =
        value.compareUnsignedLong(other.value)
override  fun toString(): kotlin.String = value.toUnsignedString()
companion object {
}
}
