/*
 * Stores a version as an array of integers and compares it by major, minor and patch. Positions
 * missing from the array read as -1, and components after the third are kept in extraVersions. The
 * ordering checks and the compatibility check look only at the first three components, while
 * equality and hashing also include the extra ones.
 */
package unnamed

abstract class BinaryVersion(vararg numbers: Int) {
    companion object {

    }
    val numbers: IntArray = numbers

    /**
     * A missing position becomes -1, so BinaryVersion(1, 2) has patch -1 and is at least (1, 2,
     * -1) but not at least (1, 2, 0).
     */
    val major = numbers.getOrElse(0) { -1 }
    val minor = numbers.getOrElse(1) { -1 }
    val patch = numbers.getOrElse(2) { -1 }

    val extraVersions: List<Int> = if (numbers.size > 3) {
        // The length limit is only checked when there are more than three numbers, since shorter
        // arrays build no extra list.
        if (numbers.size > 1024) {
            throw IllegalArgumentException(
                "BinaryVersion with length more than 1024 are not supported. " +
                        "Provided length ${numbers.size}."
            )
        }
        numbers.asList().subList(3, numbers.size).toList()
    } else {
        emptyList()
    }

    /**
     * Compares in order from major to patch, and the first component that differs decides; for
     * example, 1.4.0 is at least 1.3.9 because of the minor step.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        return this.patch >= patch
    }

    fun  isAtLeast(version: BinaryVersion) = isAtLeast(version.major, version.minor, version.patch)

    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major < major) return true
        if (this.major > major) return false
        if (this.minor < minor) return true
        if (this.minor > minor) return false
        return this.patch <= patch
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || javaClass != other.javaClass) return false
        val version = other as BinaryVersion?
        return (major == version!!.major
                && minor == version.minor && patch == version.patch
                && extraVersions == version.extraVersions)
    }

    // With major version 0 the minor versions must match exactly
    fun isCompatibleWith(ourVersion: BinaryVersion): Boolean =
        if (major == 0) ourVersion.major == 0 && minor == ourVersion.minor
        else major == ourVersion.major && minor <= ourVersion.minor

    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraVersions.hashCode()
        return result
    }

    /**
     * Prints components up to the first -1, so (1, -1, 3) prints "1", and an empty array or one
     * that starts with -1 prints "unknown".
     */
    override fun toString() =
        numbers.takeWhile { it != -1 }.takeIf { it.isNotEmpty() }?.joinToString(".")
            ?: "unknown"
}
