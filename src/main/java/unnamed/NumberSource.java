/*
 * A single-method interface that exposes one int value through getNumber().
 */
package unnamed;

public interface NumberSource {
    int getNumber();
}
