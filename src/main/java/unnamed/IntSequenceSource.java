/*
 * Declares a contract for supplying an int count and an int array, with no implementation here.
 */
package unnamed;

public interface IntSequenceSource {
    int count();

    int[] values();

}
