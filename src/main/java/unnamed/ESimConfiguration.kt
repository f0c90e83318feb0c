package unnamed

/*
 * The mobile configuration values the eSIM sale reads (ESimViewModel), kept beside the other
 * getters' keys; a missing key falls back to the literal.
 */

fun ConfigurationRepository.getEncryptKey(): String? = getAESKey()

private fun ConfigurationRepository.intConfig(key: String, default: Int): Int =
    FileNameUtils.parseIntOrDefault(rtrRx2Repository.getConfigs()[key] ?: default.toString(), default)

fun ConfigurationRepository.getFaceNotFoundCount(): Int = intConfig("eSim.faceNotFound.count", 3)
fun ConfigurationRepository.getOptionalImageCount(): Int = intConfig("eSim.referenceDoc.max", 3)
fun ConfigurationRepository.getFaceRecognitionByPass(): Int = intConfig("eSim.faceRecognition.attemptMax", getFaceRecognitionAttemptMax())
fun ConfigurationRepository.getAssignPoolingTimeout(): Int = intConfig("eSim.assignPooling.timeout", 60000)
fun ConfigurationRepository.getImageTypes(): List<String> =
    (rtrRx2Repository.getConfigs()["eSim.imageTypes"] ?: "jpg").split(",").map { it.trim() }
fun ConfigurationRepository.getDiscountCode(): String = rtrRx2Repository.getConfigs()["eSim.discount.code"] ?: ""
fun ConfigurationRepository.getDiscountName(): String = rtrRx2Repository.getConfigs()["eSim.discount.name"] ?: ""
fun ConfigurationRepository.getDiscountType(): String = rtrRx2Repository.getConfigs()["eSim.discount.type"] ?: ""
fun ConfigurationRepository.getDiscountRemark(): String = rtrRx2Repository.getConfigs()["eSim.discount.remark"] ?: ""
