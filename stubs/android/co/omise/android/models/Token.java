/* Stand-in for co.omise.android.models.Token (Omise SDK; see co.omise.android.Client): a token id and its card. */
package co.omise.android.models;

public class Token {
    public String id;
    public Card card;
}
