/*
 * Hands each event to the injected executor, wrapped in a DispatchTask together with this
 * dispatcher; the static getters let code that holds a dispatcher reach its storage and uploader.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher implements Dispatcher {
    public final Executor executor;
    public final Storage storage;
    public final Uploader uploader;

    public ExecutorDispatcher(Executor executor, Storage storage, Uploader uploader) {
        this.executor = executor;
        this.storage = storage;
        this.uploader = uploader;
    }

    @Override
    public final void dispatch(Event event) {
        // Returns at once; when and on which thread the task runs is up to the executor.
        this.executor.execute(new DispatchTask(this, event));
    }

    public static Storage getStorage(ExecutorDispatcher executorDispatcher) {
        return executorDispatcher.storage;
    }

    public static Uploader getUploader(ExecutorDispatcher executorDispatcher) {
        return executorDispatcher.uploader;
    }
}
