/*
 * Immutable record of one product as AbsProductInfoGenerator builds it: the prefixed product id,
 * the raw id, title, description and price in fen.
 */
package com.cmcm.arrowio.pay;

public class ProductInfo {
    private final String mProductId;
    private final String mRawProductId;
    private final String mTitle;
    private final String mDescription;
    private final int mPriceAmount;

    /**
     * @param priceAmount the price in fen
     */
    public ProductInfo(String productId, String rawProductId, String title, String description, int priceAmount) {
        // For raw id "diamond60" the generator passes product id "com.cmcm.arrowio.diamond60" and
        // price 600.
        mProductId = productId;
        mRawProductId = rawProductId;
        mTitle = title;
        mDescription = description;
        mPriceAmount = priceAmount;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getRawProductId() {
        return mRawProductId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getPriceAmount() {
        return mPriceAmount;
    }
}
