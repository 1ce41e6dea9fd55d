package com.galsatro.fitness.bodybuilding.plan.d;

public class ProgressRecord {
    private String label;
    private String summary;
    private String details;
    /**
     * Count is a primitive int, so it reads 0 until setCount is called. There is no getter.
     */
    private int count;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
