/*
 * Gets the pay server's answer as a map, or null on failure.
 */
package com.oblelio.fusionsdk.inf;

import java.util.Map;

public interface ApiPayRequestCallback {

    void onPayRequestCallback(Map<String, Object> map);
}
