// Stand-in for the channel's sign-in and billing SDK.
package com.pgame.sdkall.entity;

public class CallbackInfo {

    public String userId;
    public String platformUserId;
    public String platfromId;
    public String desc;
    public String timestamp;
    public String sign;
}
