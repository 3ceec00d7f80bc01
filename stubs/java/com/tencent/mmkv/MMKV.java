// Stand-in for Tencent MMKV (com.tencent:mmkv), whose native store cannot load on the JVM.
// Each MMKV instance is kept in the SharedPreferences file, named by its mmap id, of the
// application Context given to initialize().
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MMKV {
    private static Context appContext;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final SharedPreferences store;

    private MMKV(SharedPreferences store) {
        this.store = store;
    }

    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        synchronized (instances) {
            appContext = app != null ? app : context;
            instances.clear();
        }
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (instances) {
            if (appContext == null) {
                throw new IllegalStateException("MMKV.initialize() must be called first");
            }
            MMKV kv = instances.get(mmapID);
            if (kv == null) {
                kv = new MMKV(appContext.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
                instances.put(mmapID, kv);
            }
            return kv;
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        return store.getBoolean(key, defValue);
    }
}
