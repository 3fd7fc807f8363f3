package com.cmcm.arrowio.pay;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the ProductInfo of each of the game's products from the product table.
 */
public abstract class AbsProductInfoGenerator {
    /** The product id is the raw id behind this prefix. */
    private static final String PRODUCT_ID_PREFIX = "com.cmcm.arrowio.";

    /** The product table: raw product id, title, description, price in fen. */
    private static final String[][] PRODUCTS = {
            {"diamond60", "60钻石", "60颗钻石", "600"},
            {"diamond300", "300钻石", "300颗钻石", "3000"},
            {"diamond680", "680钻石", "680颗钻石", "6800"},
    };

    protected String[] defaultPaykey = {"diamond60", "diamond300", "diamond680"};

    private final Map<String, ProductInfo> mProductInfos = new HashMap<>();

    protected abstract String[] getRawProductIDs();

    public void init() {
        for (String rawId : getRawProductIDs()) {
            for (String[] product : PRODUCTS) {
                if (product[0].equals(rawId)) {
                    ProductInfo info = new ProductInfo(PRODUCT_ID_PREFIX + rawId, rawId, product[1], product[2],
                            Integer.parseInt(product[3]));
                    mProductInfos.put(info.getProductId(), info);
                }
            }
        }
    }

    public ProductInfo getProductInfo(String productId) {
        return mProductInfos.get(productId);
    }
}
