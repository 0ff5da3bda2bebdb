// Stand-in for the payment service (Alipay, WeChat Pay, health-card pay). Billing is not rebuilt:
// every payment answers "unpaid". Only a test's own call to setAnswer may change that.
package billing;

public final class BillingService {

    private static volatile boolean paid = false;

    private BillingService() {
    }

    /** Pays the order with the given pay type ("alipay", "wxpay", "jkkpay"); true when paid. */
    public static boolean pay(String orderId, int fee, String payType) {
        return paid;
    }

    /** For tests only: the answer of every later pay call. */
    public static void setAnswer(boolean paidAnswer) {
        paid = paidAnswer;
    }
}
