package com.pelvavik.stubs;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here: every purchase answers
 * unpaid, and only a test's own call to setPurchased marks an item purchased.
 */
public class Billing {
    private final Set<String> purchased = ConcurrentHashMap.newKeySet();

    /**
     * Starts a purchase; the answer is always that it was not paid.
     */
    public boolean purchase(String itemId) {
        return false;
    }

    public boolean isPurchased(String itemId) {
        return purchased.contains(itemId);
    }

    public void setPurchased(String itemId) {
        purchased.add(itemId);
    }
}
