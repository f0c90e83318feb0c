/*
 * Interface exposing a lower bound, an upper bound and a current reading, all as longs.
 */
package unnamed;

public interface ClockSource {

  long getMinValue();

  long getMaxValue();

  long getCurrentValue();
}
