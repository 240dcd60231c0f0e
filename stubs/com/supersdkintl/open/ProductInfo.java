/* Stand-in for the overseas SDK (see README): a store product. Prices stay empty: no store answers here. */
package com.supersdkintl.open;

public class ProductInfo {

    private final String productId;

    public ProductInfo(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return "";
    }

    public String getCurrency() {
        return "";
    }

    public String getDisplayPrice() {
        return "";
    }

    public String getLocalPrice() {
        return "";
    }

    public String getLocalCurrency() {
        return "";
    }

    public String getDescription() {
        return "";
    }
}
