package unnamed

@kotlin.jvm.JvmInline
value class eo6 
/**
 * Wraps a bare Long; ordering and toString both work on the raw value.
 */
constructor(val value: kotlin.Long) : kotlin.Comparable<eo6> {override  operator fun compareTo(other: eo6): kotlin.Int =
        value.compareUnsignedLong(other.value)
override  fun toString(): kotlin.String = value.toUnsignedString()
companion object {
}
}
