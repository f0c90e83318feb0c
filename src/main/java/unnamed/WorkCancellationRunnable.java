/*
 * Cancels unfinished WorkManager work by id or by unique name. The factory methods return
 * runnables whose runInternal cancels inside one database transaction and may then reschedule,
 * while run records success or the thrown failure in an OperationImpl that callers observe through
 * getResult.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.work.Operation;
import androidx.work.WorkInfo;
import androidx.work.impl.OperationImpl;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.WorkSpecDao;

import java.util.LinkedList;
import java.util.UUID;

/**
 * A {@link Runnable} used to cancel unfinished work.
 */
public abstract class WorkCancellationRunnable implements Runnable {

    /**
     * Set by run to SUCCESS, or to FAILURE carrying the throwable.
     */
    public final OperationImpl mResult = new OperationImpl();

    public static WorkCancellationRunnable forId(
            final UUID id,
            final WorkManagerImpl workManager) {

        return new WorkCancellationRunnable() {
            @Override
            public void runInternal() {
                RoomDatabase workDatabase = workManager.getWorkDatabase();
                // The transaction makes the database changes for the id and its dependents commit
                // together; if cancelWorkById throws, setTransactionSuccessful is skipped and
                // endTransaction rolls them back.
                workDatabase.beginTransaction();
                try {
                    cancelWorkById(workManager, id.toString());
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                // Rescheduling runs after endTransaction so schedulers see the committed states;
                // forId always reschedules.
                rescheduleEligibleWork(workManager);
            }
        };
    }

    public static WorkCancellationRunnable forName(
            final String name,
            final WorkManagerImpl workManager,
            final boolean rescheduleEligibleWork) {

        return new WorkCancellationRunnable() {
            @Override
            public void runInternal() {
                WorkDatabase workDatabase = workManager.getWorkDatabase();
                workDatabase.beginTransaction();
                try {
                    // Each unfinished work with this name is cancelled; with no match the loop
                    // does nothing and the transaction still commits.
                    for (String id : workDatabase.workSpecDao().getUnfinishedWorkWithName(name)) {
                        cancelWorkById(workManager, id);
                    }
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                // Unlike forId, rescheduling here is left to the caller.
                if (rescheduleEligibleWork) {
                    rescheduleEligibleWork(workManager);
                }
            }
        };
    }

    /**
     * First marks the work and its dependents cancelled in the database, then stops it in the
     * processor, then cancels it in each scheduler.
     */
    public void cancelWorkById(WorkManagerImpl workManager, String id) {
        cancelWorkRecursively(workManager.getWorkDatabase(), id);
        workManager.getProcessor().stopAndCancelWork(id);
        for (Scheduler scheduler : workManager.getSchedulers()) {
            scheduler.cancel(id);
        }
    }

    public Operation getResult() {
        return mResult;
    }

    @Override
    public void run() {
        // Any Throwable, errors included, becomes a FAILURE state instead of escaping the thread.
        try {
            runInternal();
            mResult.setState(Operation.SUCCESS);
        } catch (Throwable throwable) {
            mResult.setState(new Operation.State.FAILURE(throwable));
        }
    }


    public abstract void runInternal();

    public final void cancelWorkRecursively(
            WorkDatabase workDatabase,
            String workSpecId) {

        // Cancels the given work first and then, breadth-first, every work that depends on it;
        // work that already succeeded or failed keeps its state.

        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        DependencyDao dependencyDao = workDatabase.dependencyDao();
        LinkedList<String> idsToProcess = new LinkedList<>();
        idsToProcess.add(workSpecId);
        while (!idsToProcess.isEmpty()) {
            // Example: if A has dependent B and B has dependent C, then A, B and C are handled in
            // that order; a work reachable by two paths is queued and handled twice.
            String id = idsToProcess.remove();
            WorkInfo.State state = workSpecDao.getState(id);
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                workSpecDao.setState(WorkInfo.State.CANCELLED, id);
            }
            // Dependents are queued even when this work had already finished, so they are
            // cancelled too.
            idsToProcess.addAll(dependencyDao.getDependentWorkIds(id));
        }
    }

    public void rescheduleEligibleWork(WorkManagerImpl workManager) {
        // Passes the configuration, database and scheduler list so the remaining eligible work is
        // scheduled again.
        Schedulers.schedule(workManager.getConfiguration(), workManager.getWorkDatabase(), workManager.getSchedulers());
    }
}
