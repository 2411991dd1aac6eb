// Stand-in for Play Billing's BillingFlowParams: remembers which product the flow is for.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    private final String productId;

    private BillingFlowParams(String productId) {
        this.productId = productId;
    }

    String getProductId() {
        return productId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productId;

        private Builder() {}

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.productId = skuDetails.getSku();
            return this;
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            // Only the first entry's product id is kept, whereas Play Billing keeps the whole
            // list.
            if (!productDetailsParamsList.isEmpty()) {
                this.productId = productDetailsParamsList.get(0).productDetails.getProductId();
            }
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(productId);
        }
    }

    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;

        private ProductDetailsParams(ProductDetails productDetails) {
            this.productDetails = productDetails;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails productDetails;

            private Builder() {}

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            /**
             * The offer token is ignored here, while Play Billing passes it on to pick the
             * subscription offer.
             */
            public Builder setOfferToken(String offerToken) {
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(productDetails);
            }
        }
    }
}
