/*
 * Adapts a Producer to Runnable, invoking it on each run and discarding its result.
 */
package unnamed

import java.lang.Runnable

internal class ProducerRunnable(private val function: Producer<*>) : Runnable {
	
	override fun run() {
		function()
	}
}
