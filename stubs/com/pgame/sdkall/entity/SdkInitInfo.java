// Stand-in for the channel's sign-in and billing SDK.
package com.pgame.sdkall.entity;

import android.content.Context;

public class SdkInitInfo {

    private Context mCtx;

    public Context getmCtx() { return mCtx; }
    public void setmCtx(Context mCtx) { this.mCtx = mCtx; }
}
