package com.galsatro.fitness.bodybuilding.plan.billing;

/**
 * Stand-in for the store billing service's result (the service is not served here).
 */
public class BillingResult {

    private final boolean success;
    private final String message;

    public BillingResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }

    @Override
    public String toString() {
        return message;
    }
}
