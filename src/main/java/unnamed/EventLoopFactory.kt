package unnamed

object EventLoopFactory {
    /**
     * Each call creates a new ThreadDelegate for the calling thread.
     */
    @JvmStatic
    fun createEventLoop(): kn7 = ThreadDelegate(Thread.currentThread())
}
