/*
 * Stand-in for co.omise.android.Client (the Omise card-payment SDK; no registry reachable here
 * serves it). A payment service stand-in: it tokenizes NOTHING real and talks to no payment
 * server. send() checks the request's card fields and answers with a local test token
 * ("tokn_test_...") whose card carries the request's name, expiry, last four digits and brand, or
 * fails with an IllegalArgumentException when a field is unusable.
 */
package co.omise.android;

import java.util.Calendar;
import java.util.UUID;

import co.omise.android.models.Card;
import co.omise.android.models.Token;

public class Client {
    private final String publicKey;

    public Client(String publicKey) {
        if (publicKey == null || publicKey.isEmpty()) {
            throw new IllegalArgumentException("public key is required");
        }
        this.publicKey = publicKey;
    }

    public void send(TokenRequest request, TokenRequestListener listener) {
        String number = request.number == null ? "" : request.number.replaceAll("[\\s-]", "");
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        String error = null;
        if (!number.matches("\\d{12,19}")) {
            error = "invalid card number";
        } else if (request.expirationMonth < 1 || request.expirationMonth > 12) {
            error = "invalid expiration month";
        } else if (request.expirationYear < thisYear
                || (request.expirationYear == thisYear && request.expirationMonth < thisMonth)) {
            error = "expiration date cannot be in the past";
        } else if (request.securityCode == null || !request.securityCode.matches("\\d{3,4}")) {
            error = "invalid security code";
        }
        if (error != null) {
            listener.onTokenRequestFailed(request, new IllegalArgumentException(error));
            return;
        }
        Card card = new Card();
        card.id = "card_test_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        card.name = request.name;
        card.lastDigits = number.substring(number.length() - 4);
        card.brand = brandOf(number);
        card.financing = "credit";
        card.expirationMonth = request.expirationMonth;
        card.expirationYear = request.expirationYear;
        card.securityCodeCheck = true;
        card.bank = "";
        Token token = new Token();
        token.id = "tokn_test_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        token.card = card;
        listener.onTokenRequestSucceed(request, token);
    }

    private static String brandOf(String number) {
        if (number.startsWith("4")) return "Visa";
        if (number.matches("^(5[1-5]|2[2-7]).*")) return "MasterCard";
        if (number.matches("^3[47].*")) return "American Express";
        if (number.matches("^35.*")) return "JCB";
        return "Unknown";
    }
}
