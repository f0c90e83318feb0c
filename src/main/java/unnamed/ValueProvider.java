/*
 * Provider that asks a SchedulerModule for its Scheduler on every get(), with no caching in this
 * class. Dagger's checkNotNull fails with an exception if the module returns null.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Provides the {@link Scheduler} of a {@link SchedulerModule}.
 */

public final class ValueProvider implements Provider {
  public final SchedulerModule delegate;

  public ValueProvider(SchedulerModule delegate) {
    this.delegate = delegate;
  }

  public static ValueProvider create(SchedulerModule delegate) {
    return new ValueProvider(delegate);
  }

  public static Scheduler provideInstance(SchedulerModule delegate) {
    return Preconditions.checkNotNull(delegate.provideScheduler());
  }

  @Override
  public Scheduler get() {
    return provideInstance(delegate);
  }
}
