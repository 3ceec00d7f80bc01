package com.calvovo.library.net;

import rx.Subscription;

/**
 * Handle of a running request: unsubscribe() stops delivery of its result.
 */
public class NetSubscription {

    private final Subscription subscription;

    public NetSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void unsubscribe() {
        subscription.unsubscribe();
    }

    public boolean isUnsubscribed() {
        return subscription.isUnsubscribed();
    }
}
