package unnamed

/**
 * The start-date codes of a package change. The primary set is what the change-package services
 * store and send (NXDY next day, NXCL next bill cycle, IMMD immediately); the secondary set is how
 * offers name the same choices. A main package starts the next day or at the next cycle; an
 * additional one immediately or at the next cycle.
 */
object StartDateCodes {
    fun primaryNextDay() = "NXDY"
    fun primaryNextCycle() = "NXCL"
    fun primaryImmediate() = "IMMD"
    fun secondaryNextDay() = "NEXT_DAY"
    fun secondaryNextCycle() = "NEXT_CYCLE"
    fun secondaryImmediate() = "IMMEDIATE"
    fun mainFirstOption() = primaryNextDay()
    fun additionalFirstOption() = primaryImmediate()
    fun secondOption() = primaryNextCycle()
}
