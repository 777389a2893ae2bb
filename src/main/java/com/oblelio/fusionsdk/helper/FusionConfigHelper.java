/*
 * FS_SDK_NAME and FS_API_URL are read once by init, which must run before AdapterManager or
 * JyApiManager use them, or they see null.
 */
package com.oblelio.fusionsdk.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.oblelio.fusionsdk.util.JyLog;

/** The SDK's settings, read from the application's meta-data. */
public class FusionConfigHelper {

    private static final FusionConfigHelper INSTANCE = new FusionConfigHelper();

    private String sdkName;
    private String apiUrl;

    public static FusionConfigHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            sdkName = metaData.getString("FS_SDK_NAME");
            apiUrl = metaData.getString("FS_API_URL");
        } catch (Exception e) {
            JyLog.e("FusionConfigHelper init failed", e);
        }
    }

    public String getSdkName() { return sdkName; }
    public String getApiUrl() { return apiUrl; }
}
