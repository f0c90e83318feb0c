package unnamed;

/**
 * The measurement flags that FlagValueSupplier and ResultSetterTask read.
 */
public final class q84 {
    public static final o84<Long> c = new o84<>();
    public static final o84<Object> N = new o84<>();
}
