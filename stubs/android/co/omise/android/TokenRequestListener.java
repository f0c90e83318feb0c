/* Stand-in for co.omise.android.TokenRequestListener (Omise SDK; see Client): the token request's outcome. */
package co.omise.android;

import co.omise.android.models.Token;

public interface TokenRequestListener {
    void onTokenRequestSucceed(TokenRequest request, Token token);

    void onTokenRequestFailed(TokenRequest request, Throwable throwable);
}
