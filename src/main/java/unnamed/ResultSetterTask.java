package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stores a looked-up value in a shared reference and wakes the thread waiting on it.
 */
public final class ResultSetterTask implements Runnable
{

	/** Source of the value. */
	public final MeasurementComponent holder;

	/** Receives the value; also the lock that is notified. */
	public final AtomicReference result;

	/**
	 * Instantiates this runnable.
	 * 
	 * @param holder
	 *            source of the value.
	 * @param result
	 *            reference that receives the value.
	 */
	public ResultSetterTask(final MeasurementComponent holder, final AtomicReference result)
	{
		this.holder = holder;
		this.result = result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void run()
	{
		// Holds the result's monitor, which both the notify call and the waiting thread require.
		synchronized (this.result)
		{
			try
			{
				this.result.set(holder.a.z().q(holder.a.c().m(), MeasurementFlags.N));
			}
			finally
			{
				// Runs in finally, so the waiter wakes even when the lookup throws; the reference
				// then keeps its previous value.
				this.result.notify();
			}
		}
	}

}
