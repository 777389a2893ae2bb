/*
 * An immutable login result: the channel's user id, plus an extras map that no getter here
 * exposes.
 */
package com.oblelio.fusionsdk.entity;

import java.util.HashMap;

public class ApiLoginAccount {

    private final String userId;
    private final HashMap<String, String> exts;

    public ApiLoginAccount(String userId, HashMap<String, String> exts) {
        this.userId = userId;
        this.exts = exts;
    }

    public String getUserId() {
        return userId;
    }
}
