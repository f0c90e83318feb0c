package unnamed

/** Status words the backend puts in transaction answers, and the yes/no flags of requests. */
object TransactionStatus {
    const val success = "Success"
    const val flagYes = "Y"
    const val flagNo = "N"
}
