// Stand-in for the channel's sign-in and billing SDK (com.pgame.sdkall), not the channel's code.
package com.pgame.sdkall.entity;

/** The account a login hands back. */
public class CallbackInfo {

    public String userId;
    public String platformUserId;
    public String platfromId;
    public String desc;
    public String timestamp;
    public String sign;
}
