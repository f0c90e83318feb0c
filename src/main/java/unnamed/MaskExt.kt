package unnamed

/** An ID or card number shown masked: every character but the last four as X (FileNameUtils.maskValue). */
fun String?.maskBy(): String = FileNameUtils.maskValue(this)
