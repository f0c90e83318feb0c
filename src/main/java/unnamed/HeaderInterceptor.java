package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the session token that sign-in keeps in the TemporaryCache to every request, as
 * Authorization: Bearer token. No header while there is no session.
 */
public final class HeaderInterceptor implements Interceptor {
    private final TemporaryCache cache;

    public HeaderInterceptor(TemporaryCache cache) {
        this.cache = cache;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = cache.getToken();
        Request request = chain.request();
        if (token == null || token.isEmpty()) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer " + token).build());
    }
}
