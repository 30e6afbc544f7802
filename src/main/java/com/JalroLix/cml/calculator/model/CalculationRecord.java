package com.JalroLix.cml.calculator.model;

/**
 * One finished calculation: the formula as shown and its result.
 */
public class CalculationRecord {
    public String formula;
    public String result;
}
