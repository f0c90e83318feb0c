/*
 * Stand-in for the selector functions of io.fotoapparat.selector (Fotoapparat, not served here).
 * A selector picks one value out of what the camera supports, or null when none fits.
 */
package io.fotoapparat.selector

/** The first selector's choice that is not null. */
fun <Input, Output> firstAvailable(vararg functions: Iterable<Input>.() -> Output?): Iterable<Input>.() -> Output? = {
    functions.asSequence().mapNotNull { it(this) }.firstOrNull()
}

/** preference when it is offered. */
fun <Input> single(preference: Input): Iterable<Input>.() -> Input? = {
    firstOrNull { it == preference }
}

/** The largest value offered. */
fun <Input : Comparable<Input>> highest(): Iterable<Input>.() -> Input? = { maxOrNull() }

/** The smallest value offered. */
fun <Input : Comparable<Input>> lowest(): Iterable<Input>.() -> Input? = { minOrNull() }
