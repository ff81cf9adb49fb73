// Stand-in for the in-app billing library (Play billing through KinApp, not served): a client that always answers unpaid.
package billing;

import android.app.Activity;
import android.content.Context;

/**
 * In-app purchases. Nothing can be bought here: every purchase ends unpaid and no product is owned.
 * Only test code switches it to paid (the package-private flag, set from src/test/java/billing).
 */
public final class BillingClient {
    /**
     * Told the outcome of a purchase attempt.
     */
    public interface PurchaseListener {
        void onPurchaseFinished(String productId, boolean purchased);
    }

    static boolean paid;

    public BillingClient(Context context) {
    }

    public boolean isPurchased(String productId) {
        return paid;
    }

    public void purchase(Activity activity, String productId, PurchaseListener listener) {
        listener.onPurchaseFinished(productId, paid);
    }
}
