/*
 * Callback pair for a Retrofit call: one method gets the call with an error, the other gets the
 * call with its response.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Response;

public interface StatusListener {
    void onFailure(Call call, Throwable throwable);

    void onSuccess(Call call, Response response);

}
