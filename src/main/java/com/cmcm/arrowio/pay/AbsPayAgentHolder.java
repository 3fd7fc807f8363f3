/*
 * Holder contract: prepares product info, reports which pay channels are supported and hands out
 * their PayAgents.
 */
package com.cmcm.arrowio.pay;

public abstract class AbsPayAgentHolder {
    public abstract void generateProductInfo();

    public abstract boolean isSupportMobilePay();

    public abstract boolean isSupportThirdPartyPay();

    public abstract PayAgent getSMSPay();

    public abstract PayAgent getThirdPartyPay();
}
