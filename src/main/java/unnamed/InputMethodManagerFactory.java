/*
 * Supplies AppModule's InputMethodManager: get forwards to the static provideInputMethodManager,
 * which throws NullPointerException if the module returns null, and create simply wraps the
 * constructor.
 */
package unnamed;

import javax.inject.Provider;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.Preconditions;

public final class InputMethodManagerFactory implements Provider {
  public final AppModule module;

  public InputMethodManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(module);
  }

  public static InputMethodManagerFactory create(AppModule module) {
    return new InputMethodManagerFactory(module);
  }

  public static InputMethodManager provideInputMethodManager(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideInputMethodManager());
  }
}
