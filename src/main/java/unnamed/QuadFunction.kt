package unnamed

/**
 * An implementation of this interface declares a transformation relating four arguments to
 * a result.
 *
 * @param <P1> the type of the first argument.
 * @param <P2> the type of the second argument.
 * @param <P3> the type of the third argument.
 * @param <P4> the type of the fourth argument.
 * @param <R> the type of the result.
 */
interface QuadFunction<in P1, in P2, in P3, in P4, out R> : Function<R> {

    /**
     * Executes this transformation.
     *
     * @param parameter1 a parameter for the transformation.
     * @param parameter2 another parameter for the transformation.
     * @param parameter3 another parameter for the transformation.
     * @param parameter4 another parameter for the transformation.
     * @return the result of the transformation.
     */
    fun invoke(parameter1: P1, parameter2: P2, parameter3: P3, parameter4: P4): R

}
