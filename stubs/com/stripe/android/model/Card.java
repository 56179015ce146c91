/*
 * Stand-in for the Stripe Android SDK (the billing service cannot be reached here; see README,
 * "Stand-ins"). Only the members the app calls.
 */
package com.stripe.android.model;

/**
 * A card as entered in CardInputWidget, with the holder's name and address once added.
 */
public final class Card {

    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;
    private final String name;
    private final String addressLine1;
    private final String addressLine2;
    private final String addressZip;
    private final String addressCity;
    private final String addressCountry;

    private Card(Builder builder) {
        number = builder.number;
        expMonth = builder.expMonth;
        expYear = builder.expYear;
        cvc = builder.cvc;
        name = builder.name;
        addressLine1 = builder.addressLine1;
        addressLine2 = builder.addressLine2;
        addressZip = builder.addressZip;
        addressCity = builder.addressCity;
        addressCountry = builder.addressCountry;
    }

    /**
     * Unlike the Stripe SDK's Card, which also keeps an address state that its toBuilder carries
     * over, this stub has no state field, so a rebuilt card keeps only the number, expiry, CVC,
     * name and the five address fields listed here.
     */
    public Builder toBuilder() {
        return new Builder(number, expMonth, expYear, cvc).name(name).addressLine1(addressLine1)
                .addressLine2(addressLine2).addressZip(addressZip).addressCity(addressCity)
                .addressCountry(addressCountry);
    }

    public PaymentMethodCreateParams.Card toPaymentMethodParamsCard() {
        return new PaymentMethodCreateParams.Card(number, expMonth, expYear, cvc);
    }

    public static final class Builder {
        private final String number;
        private final Integer expMonth;
        private final Integer expYear;
        private final String cvc;
        private String name;
        private String addressLine1;
        private String addressLine2;
        private String addressZip;
        private String addressCity;
        private String addressCountry;

        public Builder(String number, Integer expMonth, Integer expYear, String cvc) {
            this.number = number;
            this.expMonth = expMonth;
            this.expYear = expYear;
            this.cvc = cvc;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder addressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
            return this;
        }

        public Builder addressLine2(String addressLine2) {
            this.addressLine2 = addressLine2;
            return this;
        }

        public Builder addressZip(String addressZip) {
            this.addressZip = addressZip;
            return this;
        }

        public Builder addressCity(String addressCity) {
            this.addressCity = addressCity;
            return this;
        }

        public Builder addressCountry(String addressCountry) {
            this.addressCountry = addressCountry;
            return this;
        }

        public Card build() {
            return new Card(this);
        }
    }
}
