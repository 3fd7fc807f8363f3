/*
 * Supplies the inherited defaultPaykey array as the raw product IDs.
 */
package com.cmcm.arrowio.pay;

public class ProductInfoGenerator extends AbsProductInfoGenerator {
    @Override
    protected String[] getRawProductIDs() {
        return defaultPaykey;
    }
}
