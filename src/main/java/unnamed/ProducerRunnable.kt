package unnamed

import java.lang.Runnable as RunAction

internal class ProducerRunnable(private val function: Producer<*>) : RunAction {
	
	override fun run() {
		// Runs the wrapped Producer, and any value it returns is dropped.
		function()
	}
}
