/*
 * Stand-in for the in-app billing service, which is not to be had here. No store is asked: every
 * purchase answers Canceled, as the store does when nothing is paid. Only a test may set another
 * answer, with setAnswerForTests.
 */
package com.selnemex.libblog;

import android.app.Activity;
import android.content.Context;

public class BillingProcessor {

    public interface IBillingHandler {
        void onPurchaseResult(String productId, PurchaseState state);
    }

    private static PurchaseState answer = PurchaseState.Canceled;

    private final IBillingHandler handler;

    public BillingProcessor(Context context, IBillingHandler handler) {
        this.handler = handler;
    }

    public static void setAnswerForTests(PurchaseState state) {
        answer = state;
    }

    public void purchase(Activity activity, String productId) {
        handler.onPurchaseResult(productId, answer);
    }
}
