package com.vallevo.anemocheckmobile.purchasetest.model;

/**
 * The billing address of the active transaction. Nothing reads it; the JSON value is an object or
 * null.
 */
public class BuyPlanTransactionBillingAddress {
}
