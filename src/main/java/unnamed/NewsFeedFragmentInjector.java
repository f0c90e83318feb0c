/*
 * Static setters that assign a repository, presenter, session manager and adapter to a
 * NewsFeedFragment. Each writes one public field directly, with no checks, so null values pass
 * straight through.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.newsfeed.NewsFeedFragment;

public final class NewsFeedFragmentInjector {
    public static void injectRepository(NewsFeedFragment fragment, NewsFeedRepository repository) {
        fragment.repository = repository;
    }

    public static void injectPresenter(NewsFeedFragment fragment, NewsFeedPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void injectSessionManager(NewsFeedFragment fragment, SessionManager sessionManager) {
        fragment.sessionManager = sessionManager;
    }

    public static void injectAdapter(NewsFeedFragment fragment, NewsFeedAdapter adapter) {
        fragment.adapter = adapter;
    }
}
