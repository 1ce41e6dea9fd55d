package com.galsatro.fitness.bodybuilding.plan.billing;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the store billing service's inventory (the service is not served here): the
 * products the user owns.
 */
public class Inventory {

    private final Set<String> owned;

    public Inventory(Set<String> owned) {
        this.owned = new HashSet<String>(owned);
    }

    public boolean hasPurchase(String sku) {
        return owned.contains(sku);
    }
}
