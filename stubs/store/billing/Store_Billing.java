// Plain stand-in for the app store's billing service. It sells nothing: every purchase and restore
// answers "not paid", unless a test has called setPaidForTest(true).
package store.billing;

public class Store_Billing {

    public interface Listener {
        void onResult(boolean paid);
    }

    private static boolean paidForTest;

    /**
     * For tests only: makes later purchases and restores answer "paid".
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static void buy(String productId, Listener listener) {
        listener.onResult(paidForTest);
    }

    public static void restore(Listener listener) {
        listener.onResult(paidForTest);
    }
}
