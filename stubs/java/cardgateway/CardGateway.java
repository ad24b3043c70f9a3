/*
 * Stand-in for the card-payment gateway: the billing service behind the SDK token that the
 * restaurant backend hands out for an online order, through which CollectCardInfoActivity charges
 * the card. The real service cannot be had here. This one is a plain billing stand-in: it takes
 * the amount and the card and always answers unpaid. Nothing in the app can make it answer paid;
 * only a test may, by setting the private field "paid" by reflection.
 */
package cardgateway;

public final class CardGateway {

    private static final CardGateway GATEWAY = new CardGateway();

    /** Never written here; false means every charge is refused. */
    private boolean paid;

    private CardGateway() {
    }

    public static CardGateway getInstance() {
        return GATEWAY;
    }

    /** Charges amount (e.g. "205.20") to the card; true only when the gateway reports it paid. */
    public boolean pay(String amount, String nameOnCard, String cardNumber, String expiryMonth,
                       String expiryYear, String cvv) {
        return paid;
    }
}
