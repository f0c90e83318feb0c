package unnamed;

import io.reactivex.Scheduler;

/** The module ValueProvider asks for its scheduler. */
public interface SchedulerModule {
  Scheduler provideScheduler();
}
