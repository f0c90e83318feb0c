package unnamed

/**
 * The "01"-style codes of ConstantCodes under the names the postpaid registration screens give them:
 * the card reader's state (ReaderState.FIRST_CODE, a fresh read) and the ID check attempt
 * (AttemptStep.FIRST_CODE, the first attempt).
 */
typealias ReaderState = ConstantCodes

typealias AttemptStep = ConstantCodes
