/*
 * Wraps one HeldValue, fixed at construction and exposed as a public field.
 */
package unnamed;

public class ValueHolder3 {
    public final HeldValue delegate;

    public ValueHolder3(HeldValue val) {
        this.delegate = val;
    }
}
