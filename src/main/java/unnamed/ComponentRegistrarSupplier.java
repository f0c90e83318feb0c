/*
 * Wraps a Firebase ComponentRegistrar in a Provider whose get() returns the same stored registrar
 * on every call and creates nothing.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.inject.Provider;

public final class ComponentRegistrarSupplier implements Provider {
  public final ComponentRegistrar registrar;

  public ComponentRegistrarSupplier(ComponentRegistrar registrar) {
    this.registrar = registrar;
  }

  @Override
  public final Object get() {
    return this.registrar;
  }
}
