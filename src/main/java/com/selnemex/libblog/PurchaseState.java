/*
 * Lists the four end states a purchase can be reported in.
 */
package com.selnemex.libblog;

public enum PurchaseState {
    PurchasedSuccessfully,
    Canceled,
    Refunded,
    SubscriptionExpired
}
