package unnamed;

public final class ObservableEventSource
    extends Observable<DatabaseFactory.Query2> {
        
    /**
     * Adds nothing to Observable; all behaviour comes from onSubscribe.
     */
    public ObservableEventSource(Observable.OnSubscribe<DatabaseFactory.Query2> onSubscribe)
    {
    	super(onSubscribe);
    }
}
