package com.cmcm.arrowio.adapter.bd.util;

/**
 * Mediation adapter, registered with the YouLiangHui SDK by class name only.
 */
public class BDAdManager {
}
