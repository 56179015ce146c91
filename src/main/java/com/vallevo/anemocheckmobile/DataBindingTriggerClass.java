/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.vallevo.anemocheckmobile;

public class DataBindingTriggerClass {
}
