/*
 * Gives each gender a base constant and three factors for a linear BMR formula, chosen by which
 * enum constant is used.
 */
package com.galsatro.fitness.bodybuilding.plan.d;

public enum Gender {
    /**
     * Example: Male with weight 70, height 175 and age 30 gives 66 + 959 + 875 - 204 = 1696.
     */
    Male(66, 13.7, 5.0, 6.8),
    Female(655, 9.6, 1.8, 4.7);
    private Integer baseConstant;
    private Double weightFactor;
    private Double heightFactor;
    private Double ageFactor;

    Gender(Integer baseConstant, Double weight, Double height, Double age) {
        this.baseConstant = baseConstant;
        this.weightFactor = weight;
        this.heightFactor = height;
        this.ageFactor = age;
    }

    /**
     * The parameters are boxed, so a null weight, height or age throws NullPointerException when
     * unboxed.
     */
    public Double calculateBmr(Double weight, Double height, Integer age) {
        // base + weight term + height term - age term, using this gender's factors
		return baseConstant + weightFactor * weight + heightFactor*height - ageFactor*age;
    }
}
