// Stand-in for the payment service (Alipay, WeChat Pay, health-card pay). Billing is not rebuilt:
// every payment answers "unpaid".
package billing;

public final class BillingService {

    private BillingService() {
    }

    /** Pays the order's fee (in fen) with the given pay type ("alipay", "wxpay", "jkkpay"); always unpaid (false). */
    public static boolean pay(String orderId, int fee, String payType) {
        return false;
    }
}
