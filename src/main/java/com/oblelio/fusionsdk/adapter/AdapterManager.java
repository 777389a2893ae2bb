/*
 * Finds the adapter class by reflection and caches the instance in a static field. A failed lookup
 * is logged and returns null, and because nothing is cached the next call tries again.
 */
package com.oblelio.fusionsdk.adapter;

import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.util.JyLog;

/** Gives the adapter of the channel that the setting FS_SDK_NAME names, made once. */
public class AdapterManager {

    private static IAdapter adapter;

    public static synchronized IAdapter getAdapter() {
        if (adapter == null) {
            // The name qianyou gives SDKqianyouAdapter; before FusionConfigHelper.init the name is
            // null, giving SDKnullAdapter.
            String className = "com.oblelio.fusionsdk.adapter.SDK" + FusionConfigHelper.getInstance().getSdkName() + "Adapter";
            try {
                adapter = (IAdapter) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                JyLog.e("未找到对应适配器:" + className, e);
            }
        }
        return adapter;
    }
}
