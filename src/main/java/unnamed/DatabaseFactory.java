/*
 * Builds BriteDatabase instances that all share one logger and one query transformer. Builder
 * starts from NO_OP_LOGGER and IDENTITY_TRANSFORMER, so build() works even when no setter is
 * called, and passes its current fields to the DatabaseFactory constructor. createDatabase then
 * hands those two, with the caller's helper and scheduler, to each new database.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.squareup.sqlbrite.BriteDatabase;

import java.util.Objects;

/**
 * <p>DatabaseFactory用于创建BriteDatabase
 *
 * <p>持有日志记录器以及查询变换器</p>
 */

 public final class DatabaseFactory {

    /** 日志记录器 */
    public final Logger logger;
    /** 查询变换器 */
    public final Observable.c<Query2, Query2> transformer;

    /** 不做任何操作的日志记录器 */
    public static final Logger NO_OP_LOGGER = new Logger() {
        @Override
        public void log(String message) {
            //NO_OP
        }
    };

    /** 原样返回的变换器 */
    public static final Observable.c<Query2, Query2> IDENTITY_TRANSFORMER = new Observable.c<Query2, Query2>() {
        @Override
        public Observable<Query2> call(Observable<Query2> query2Observable) {
            // Returns the very stream it is given, so queries pass through unchanged.
            return query2Observable;
        }
    };

    public DatabaseFactory(Logger logger, Observable.c<Query2, Query2> transformer) {
        this.logger = logger;
        this.transformer = transformer;
    }

    /**
     * Each call makes a new BriteDatabase; nothing is cached here.
     */
    public BriteDatabase createDatabase(SQLiteOpenHelper helper, QueryScheduler scheduler) {
        return new BriteDatabase(helper, logger, scheduler, transformer);
    }

   public static final class Builder {
        public Logger logger = NO_OP_LOGGER;
        public Observable.c<Query2, Query2> transformer = IDENTITY_TRANSFORMER;

       public Builder setLogger(Logger logger) {
            // Rejects null with a NullPointerException whose message is "logger == null".
            Objects.requireNonNull(logger, "logger == null");
            this.logger = logger;
            return this;
        }

        public DatabaseFactory build() {
            return new DatabaseFactory(logger, transformer);
        }
    }

    /**
     * <p>日志记录接口</p>
     */
    public interface Logger {
        void log(String message);
    }

    /**
     * <p>提供{@link Cursor}的查询
     */
    public static abstract class Query2 {
        public abstract Cursor getCursor();
    }

}
