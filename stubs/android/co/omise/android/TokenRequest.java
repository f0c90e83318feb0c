/* Stand-in for co.omise.android.TokenRequest (Omise SDK; see Client): the card fields sent for a token. */
package co.omise.android;

public class TokenRequest {
    public String name;
    public String number;
    public int expirationMonth;
    public int expirationYear;
    public String securityCode;
}
