/* Stand-in for co.omise.android.models.Card (Omise SDK; see co.omise.android.Client): the tokenized card's details. */
package co.omise.android.models;

public class Card {
    public String id;
    public String name;
    public String lastDigits;
    public String brand;
    public String financing;
    public String bank;
    public int expirationMonth;
    public int expirationYear;
    public boolean securityCodeCheck;
}
