package io.fabric.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import io.fabric.sdk.android.services.common.IdManager;

/** Stand-in for the crash-reporting service: the running service, which only logs that it started. */
public class Fabric {
    private static Fabric instance;

    /**
     * This stub keeps none of these arguments and only logs the kit keys, so no kit is ever
     * initialized, unlike the real Fabric, which starts its kits.
     */
    public Fabric(Context context, Map<?, ?> kits, ExecutorService executor, Handler handler, DefaultLogger logger,
            boolean debuggable, InitializationCallback callback, IdManager idManager) {
        Log.d("CrashReporting", "started with kits " + kits.keySet());
    }

    /** Kits by class. */
    public static Map<Class<?>, Kit> getKitMap(Collection<? extends Kit> kits) {
        Map<Class<?>, Kit> map = new LinkedHashMap<>();
        for (Kit kit : kits) {
            map.put(kit.getClass(), kit);
        }
        return map;
    }

    /** Keeps the running service. */
    public static Fabric setFabric(Fabric service) {
        instance = service;
        return instance;
    }

    /** The set-up builder, whose fields the app fills in. */
    public static class Builder {
        public Context context;
        public Kit[] kits;
        public ExecutorService threadPoolExecutor;
        public Handler handler;
        public DefaultLogger logger;
        public boolean debuggable;
        public String appInstallIdentifier;
        public String appIdentifier;
        public InitializationCallback initializationCallback;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
