/*
 * Reactive operator that emits the upstream item at a zero-based index. If the source completes
 * first, it emits a default value or an error instead. Each subscription wraps the downstream
 * observer in a SingleOrDefaultObserver that counts items. When the target item arrives, that
 * observer disposes the upstream, emits the item and completes. Its done flag then drops whatever
 * the source still sends.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class SingleOrDefaultOperator<T> extends AbstractObservableWithUpstream<T, T> {
    public final T defaultValue;
    public final boolean failOnEmpty;
    public final long index;

    public static final class SingleOrDefaultObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public final T defaultValue;
        public final boolean failOnEmpty;
        public final long index;
        public long count;
        public boolean done;
        public Disposable upstream;

        public SingleOrDefaultObserver(Observer<? super T> downstream, long index, T defaultValue, boolean failOnEmpty) {
            this.downstream = downstream;
            this.index = index;
            this.defaultValue = defaultValue;
            this.failOnEmpty = failOnEmpty;
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate refuses a second subscription and keeps the first upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (!this.done) {
                long c = this.count;
                // With index 2, items a, b, c see counts 0, 1 and 2, so c is emitted and a and b
                // are dropped.
                if (c == this.index) {
                    this.done = true;
                    // Disposing first tells the source to stop; any signals that still arrive are
                    // ignored through done.
                    this.upstream.dispose();
                    this.downstream.onNext(t);
                    this.downstream.onComplete();
                    return;
                }
                this.count = c + 1;
            }
        }

        @Override
        public void onError(Throwable t) {
            if (this.done) {
                // After termination an error cannot go downstream again, so it goes to RxJava's
                // global error handler.
                RxJavaPlugins.onError(t);
                return;
            }
            this.done = true;
            this.downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                T v = this.defaultValue;
                // The index was never reached: a non-null default is emitted and then completion
                // follows. A null default completes empty, unless failOnEmpty is set, which
                // signals NoSuchElementException.
                if (v != null || !this.failOnEmpty) {
                    if (v != null) {
                        this.downstream.onNext(v);
                    }
                    this.downstream.onComplete();
                    return;
                }
                this.downstream.onError(new NoSuchElementException());
            }
        }
    }

    public SingleOrDefaultOperator(ObservableSource<T> source, long index, T defaultValue, boolean failOnEmpty) {
        super(source);
        this.index = index;
        this.defaultValue = defaultValue;
        this.failOnEmpty = failOnEmpty;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        // Each subscriber gets its own observer, so counts and done flags are never shared.
        this.source.subscribe(new SingleOrDefaultObserver<>(t, this.index, this.defaultValue, this.failOnEmpty));
    }
}
