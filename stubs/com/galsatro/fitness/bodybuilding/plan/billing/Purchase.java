package com.galsatro.fitness.bodybuilding.plan.billing;

/**
 * Stand-in for the store billing service's purchase record (the service is not served here).
 */
public class Purchase {

    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
