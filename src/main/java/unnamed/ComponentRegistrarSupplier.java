package unnamed;

import com.google.firebase.components.ComponentRegistrar;

/**
 * Holds a ComponentRegistrar and returns that same instance from get.
 */
public final class ComponentRegistrarSupplier implements ValueProvider {
  public final ComponentRegistrar registrar;

  public ComponentRegistrarSupplier(ComponentRegistrar registrar) {
    this.registrar = registrar;
  }

  @Override
  public final Object get() {
    ComponentRegistrar registrar = this.registrar;
    ((RegistrarLookup.Listener) null).accept(registrar);
    return registrar;
  }
}
