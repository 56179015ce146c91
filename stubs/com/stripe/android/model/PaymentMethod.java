/*
 * Stand-in for the Stripe Android SDK (the billing service cannot be reached here; see README,
 * "Stand-ins"). Only the members the app calls.
 */
package com.stripe.android.model;

public final class PaymentMethod {

    public final String id;

    public PaymentMethod(String id) {
        this.id = id;
    }

    /**
     * Name, e-mail and address of the card holder.
     */
    public static final class BillingDetails {

        private final Address address;
        private final String email;
        private final String name;

        private BillingDetails(Builder builder) {
            address = builder.address;
            email = builder.email;
            name = builder.name;
        }

        public static final class Builder {
            private Address address;
            private String email;
            private String name;

            public Builder setAddress(Address address) {
                this.address = address;
                return this;
            }

            public Builder setEmail(String email) {
                this.email = email;
                return this;
            }

            public Builder setName(String name) {
                this.name = name;
                return this;
            }

            public BillingDetails build() {
                return new BillingDetails(this);
            }
        }
    }
}
