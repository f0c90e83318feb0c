/*
 * Observable of SqlBrite queries whose constructor only passes the given OnSubscribe to rx's
 * Observable.
 */
package unnamed;

import com.squareup.sqlbrite.SqlBrite;
import rx.Observable;

public final class ObservableEventSource
    extends Observable<SqlBrite.Query> {
        
    public ObservableEventSource(Observable.OnSubscribe<SqlBrite.Query> onSubscribe)
    {
    	super(onSubscribe);
    }
}
