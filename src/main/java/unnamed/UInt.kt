/*
 * Wraps an Int whose bits are printed as an unsigned 32-bit value, while equality and hashing use
 * the raw Int; the companion holds the static helpers the members delegate to.
 */
package unnamed

class UInt(val data: Int): Comparable<UInt> {

    override fun compareTo(other: UInt) = this.toInt().compareUnsignedInt(other.toInt())

    /**
     * A data of -1 prints as 4294967295.
     */
    override fun toString() = toUnsignedString(this.data)

    override fun equals(o: Any?) = equalsValue(this.data, o)

    override fun hashCode() = hashOf(this.data)

    fun toInt(): Int = this.data

    companion object {

        @JvmStatic
        fun fromValue(data: Int) = UInt(data)

        @JvmStatic
        fun rawValue(data: Int) = data

        @JvmStatic
        fun equalsValue(a: Int, b: Any?): Boolean {
            if (b !is UInt) return false
            return a == b.toInt()
        }

        @JvmStatic
        fun toUnsignedString(data: Int) = java.lang.Integer.toUnsignedString(data)

        @JvmStatic
        fun hashOf(data: Int) = data
    }
}
