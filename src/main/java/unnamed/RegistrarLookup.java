package unnamed;

import com.google.firebase.components.ComponentRegistrar;

/**
 * Looks up component registrars; its {@link Listener} is told of each registrar handed out.
 */
public final class RegistrarLookup {
    public interface Listener {
        void accept(ComponentRegistrar registrar);
    }
}
