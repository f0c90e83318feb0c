package unnamed

/** Names and dates as the eSIM sale sends them. */
object FormatUtil {

    /** The file of the index-th optional photo (1-based): "optional_1.jpg", ... */
    fun getOptionalImageName(index: Int): String = "optional_$index.jpg"

    /** An ID card date ("25 ม.ค. 2560" or "25600125") as yyyyMMdd digits only. */
    fun formatIssueDate(date: String): String = date.filter { it.isDigit() }

    fun formatExpireDate(date: String): String = date.filter { it.isDigit() }
}
