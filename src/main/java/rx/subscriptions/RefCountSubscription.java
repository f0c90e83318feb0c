package rx.subscriptions;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.RecommendDisposable;
import unnamed.Subscriptions;

/**
 * Keeps track of the sub-subscriptions and unsubscribes the other
 * subscription once all sub-subscriptions have been unsubscribed.
 */
public final class RefCountSubscription implements RecommendDisposable {
	/**
	 * The current state.
	 */
	public final AtomicReference<State> state = new AtomicReference<State>(EMPTY_STATE);
	
	/**
	 * The actual subscription to unsubscribe when the count drops to zero.
	 */
	public final RecommendDisposable s;
	
	/**
	 * Indicates the state of this ref-counted subscription.
	 */
	public static final class State {
		/**
		 * State is immutable and every transition returns a new instance, so compareAndSet on the
		 * reference only succeeds if no other thread changed the state in between.
		 */
		public final boolean isUnsubscribed;
		
		public final int children;
		
		public State(boolean u, int c) {
			this.isUnsubscribed = u;
			this.children = c;
		}
		public State add() {
			return new State(isUnsubscribed, children + 1);
		}
		public State remove() {
			// There is no floor at zero; each InnerSubscription calls release at most once, which
			// keeps the count from going negative.
			return new State(isUnsubscribed, children - 1);
		}
		public State unsubscribe() {
			return new State(true, children);
		}
	}
	public static final State EMPTY_STATE = new State(false, 0);
	
	/**
	 * Constructor.
	 * @param s the other subscription which gets unsubscribed when this subscription's count drops to zero
	 */
	public RefCountSubscription(RecommendDisposable s) {
		if (s == null) {
			throw new IllegalArgumentException("s");
		}
		this.s = s;
	}
	
	/**
	 * Creates a sub-subscription.
	 * @return the subscription
	 */
	public RecommendDisposable get() {
		for (;;) {
			State state = this.state.get();
			if (state.isUnsubscribed) {
				// Once unsubscribed, the count is never incremented again, so a late caller cannot
				// keep s alive.
				return Subscriptions.b();
			}
			State newState = state.add();
			if (this.state.compareAndSet(state, newState)) {
				return new InnerSubscription(this);
			}
		}
	}
	/** Unsubscribes one subscription. */
	public void release() {
		State oldState;
		State newState;
		do {
			oldState = state.get();
			newState = oldState.remove();
		} while (!state.compareAndSet(oldState, newState));
		
		// The underlying s is unsubscribed only by the single transition that first reaches
		// unsubscribed with zero children, whether that comes from here or from unsubscribe().
		unsubscribeIfLast(newState);
	}
	/** Unsubscribe the second subscription if the last sub-subscription has been unsubscribed. */
	public final void unsubscribeIfLast(State state) {
		if (state.isUnsubscribed && state.children == 0) {
			s.unsubscribe();
		}
	}
	@Override
	public boolean isUnsubscribed() {
		return state.get().isUnsubscribed;
	}
	@Override
	public void unsubscribe() {
		State oldState;
		State newState;
		do {
			oldState = this.state.get();
			// Returning early makes repeated calls no-ops, so s is never unsubscribed twice
			// through this path.
			if (oldState.isUnsubscribed) {
				return;
			}
			newState = oldState.unsubscribe();
		} while (!state.compareAndSet(oldState, newState));
		
		unsubscribeIfLast(newState);
	}
	/** The sub-subscription. */
	public static final class InnerSubscription extends AtomicInteger implements RecommendDisposable {
		private static final long serialVersionUID = 7005765588239987643L;
		
		public final RefCountSubscription parent;
		
		public InnerSubscription(RefCountSubscription parent) {
			this.parent = parent;
		}
		
		@Override
		public boolean isUnsubscribed() {
			return get() != 0;
		}
		@Override
		public void unsubscribe() {
			// The 0 to 1 switch lets each sub-subscription decrement the parent count at most
			// once, however often it is unsubscribed.
			if (compareAndSet(0, 1)) {
				parent.release();
			}
		}
		
	}
}
