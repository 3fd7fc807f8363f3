package com.cmcm.arrowio.adapter.kuaishou.util;

/**
 * Mediation adapter, registered with the YouLiangHui SDK by class name only.
 */
public class KSSDKInitUtil {
}
