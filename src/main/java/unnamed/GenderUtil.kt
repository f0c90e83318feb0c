package unnamed

/** The gender code the registration sends: "M" or "F" (the card's or a title's gender), else "". */
object GenderUtil {
    @JvmStatic fun toGenderCode(gender: String): String = when {
        gender.equals("M", true) || gender.startsWith("นาย") || gender.equals("male", true) -> "M"
        gender.equals("F", true) || gender.startsWith("นาง") || gender.equals("female", true) -> "F"
        else -> ""
    }
}
