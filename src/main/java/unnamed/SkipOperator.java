/*
 * Passes an observable's items downstream after dropping the first n. Errors and completion go
 * straight through.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class SkipOperator<T> extends AbstractObservableWithUpstream<T, T> {
    public final long skipCount;

    public SkipOperator(ObservableSource<T> source, long n) {
        super(source);

        this.skipCount = n;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        source.subscribe(new SkipObserver<T>(t, skipCount));
    }

    public static final class SkipObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public Disposable upstream;
        /**
         * Counts down once per dropped item. With n = 2, items a, b and c deliver only c. A
         * negative n never reaches zero, so no item passes.
         */
        public long remaining;

        public SkipObserver(Observer<? super T> actual, long remaining) {
            this.downstream = actual;
            this.remaining = remaining;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second upstream, so only the first subscription is kept.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                // Passing itself downstream lets a downstream dispose() reach the upstream.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // remaining is read and written without locking, which relies on onNext calls arriving
            // one at a time.
            long r = this.remaining;

            if (r != 0) {
                this.remaining = r - 1;
            } else {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }
        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }

}
