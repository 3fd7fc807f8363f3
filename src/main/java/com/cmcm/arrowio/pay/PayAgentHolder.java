/*
 * Singleton holder that reports third-party payment as supported and mobile payment as not. It
 * returns the YybPay singleton as the third-party agent and null as the SMS agent.
 */
package com.cmcm.arrowio.pay;

public class PayAgentHolder extends AbsPayAgentHolder{


    /**
     * The nested class is initialised on first access from createInstance, so the single instance
     * is built lazily by class loading.
     */
    static final class Holder {
        public static final AbsPayAgentHolder Instance = new PayAgentHolder();
    }

    public static AbsPayAgentHolder createInstance() {
        return Holder.Instance;
    }

    @Override
    public void generateProductInfo() {

    }

    @Override
    public boolean isSupportMobilePay() {
        return false;
    }

    @Override
    public boolean isSupportThirdPartyPay() {
        return true;
    }

    @Override
    public PayAgent getSMSPay() {
        return null;
    }

    @Override
    public PayAgent getThirdPartyPay() {
        return YybPay.getInstance();
    }
}
