/*
 * Singleton that resolves ARouter provider services by path and caches each result, so repeated
 * requests skip navigation.
 */
package com.quavafen.stepaward.business.router;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.push.IPushService;

import java.util.HashMap;

public class RouteServiceManager {
    private static volatile RouteServiceManager sIns;
    private HashMap<String,IProvider> mIProviders = new HashMap<>();


    public static RouteServiceManager getInstance() {
        if (null == sIns) {
            synchronized (RouteServiceManager.class) {
                if (null == sIns) {
                    sIns = new RouteServiceManager();
                }
            }
        }
        return sIns;
    }

    public IPushService getPushService(){
        return provide("/push/provider/PushProviderService");
    }

    /**
     * Callers choose T, and the unchecked cast means a wrong T fails only where the result is
     * used. A navigation that throws yields null and is not cached, so it is retried later; a null
     * returned without an exception is cached.
     */
    @SuppressWarnings("unchecked")
    public <T extends IProvider> T provide(String path){
        // Empty or null paths return null.
        if (TextUtils.isEmpty(path)){
            return null;
        }
        IProvider iProvider = null;
        if (mIProviders.containsKey(path)){
            return (T)mIProviders.get(path);
        }else{
            try {
                iProvider = (IProvider) ARouter.getInstance().build(path).navigation();
                mIProviders.put(path,iProvider);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return (T)iProvider;
    }
}
