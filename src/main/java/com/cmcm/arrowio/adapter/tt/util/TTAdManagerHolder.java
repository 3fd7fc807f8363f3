package com.cmcm.arrowio.adapter.tt.util;

/**
 * Mediation adapter, registered with the YouLiangHui SDK by class name only.
 */
public class TTAdManagerHolder {
}
