package unnamed

import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.util.date.DateUtil

/** A card date ("25330101", Buddhist era) as the re-registration submit takes it ("1990-01-01"). */
fun String.toRef(): String = DateUtil.toServiceDate(this)

/** "M" or "F" from the card's title (Thai or English), "" when the title tells neither. */
fun genderOf(card: IdCardInformationCollection): String {
    val title = (card.nameTitle ?: "").replace(".", "").trim().lowercase()
    return when (title) {
        "นาย", "ดช", "เด็กชาย", "mr", "master" -> "M"
        "นาง", "นางสาว", "นส", "ดญ", "เด็กหญิง", "mrs", "ms", "miss" -> "F"
        else -> ""
    }
}

fun addressNoOf(card: IdCardInformationCollection): String = card.houseNumber ?: ""

fun addressMooOf(card: IdCardInformationCollection): String = card.moo ?: ""
