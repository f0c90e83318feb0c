/*
 * Contract for reporting whether a class is supported and supplying its StructuralInfo.
 */
package unnamed;

public interface MessageInfoProvider {
    StructuralInfo getMessageInfo(Class<?> cls);

    boolean isSupported(Class<?> cls);
}
