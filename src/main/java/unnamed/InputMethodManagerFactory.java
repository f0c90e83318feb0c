package unnamed;

import javax.inject.Provider;

import android.view.inputmethod.InputMethodManager;

public final class InputMethodManagerFactory implements Provider {
  public final InputMethodModule module;

  public InputMethodManagerFactory(InputMethodModule module) {
    this.module = module;
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(module);
  }

  public static InputMethodManagerFactory create(InputMethodModule module) {
    return new InputMethodManagerFactory(module);
  }

  /**
   * Each call asks the module anew; get() delegates here, so nothing is cached.
   */
  public static InputMethodManager provideInputMethodManager(InputMethodModule module) {
    return x86.d(module.provideInputMethodManager());
  }
}
