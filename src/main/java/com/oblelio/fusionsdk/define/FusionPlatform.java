/*
 * Holds channel name constants; only msdk is defined.
 */
package com.oblelio.fusionsdk.define;

public class FusionPlatform {

    public static final String SDK_MSDK = "msdk";
}
