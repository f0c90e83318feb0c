/*
 * Maps StartDateCodes values onto start-date options, each of which carries its own type code.
 * There are two lookups, one for a primary code set and one for a secondary code set.
 */
package th.co.fensalia.android.dtacone.util.enum_

import unnamed.StartDateCodes

enum class StartDateOption(val type: String) {
    NEXT_DAY("NXDY"),
    NEXT_CYCLE("NXCL"),
    IMMEDIATE("IMMD"),
    NONE("");

    companion object {
        /**
         * Compares value with each primary code in turn and returns the first match. Any other
         * value falls back to NONE.
         */
        fun fromPrimaryCode(value: String): StartDateOption {

            return when {
                value == StartDateCodes.primaryNextCycle() -> NEXT_CYCLE
                value == StartDateCodes.primaryNextDay() -> NEXT_DAY
                value == StartDateCodes.primaryImmediate() -> IMMEDIATE
                else -> NONE
            }
        }

        /**
         * Works like fromPrimaryCode, but checks the secondary codes, so each option can be
         * reached from either code set.
         */
        fun fromSecondaryCode(value: String): StartDateOption {
            return when {
                value == StartDateCodes.secondaryNextDay() -> NEXT_DAY
                value == StartDateCodes.secondaryNextCycle() -> NEXT_CYCLE
                value == StartDateCodes.secondaryImmediate() -> IMMEDIATE
                else -> NONE
            }
        }
    }
}
