package b.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import b.a.a.a.a.b.y;

/** Stand-in for the crash-reporting service: the running service, which only logs that it started. */
public class f {
    private static f instance;

    public f(Context context, Map<?, ?> kits, ExecutorService executor, Handler handler, e logger,
            boolean debuggable, l callback, y idManager) {
        Log.d("CrashReporting", "started with kits " + kits.keySet());
    }

    /** Kits by class. */
    public static Map<Class<?>, p> a(Collection<? extends p> kits) {
        Map<Class<?>, p> map = new LinkedHashMap<>();
        for (p kit : kits) {
            map.put(kit.getClass(), kit);
        }
        return map;
    }

    /** Keeps the running service. */
    public static f a(f service) {
        instance = service;
        return instance;
    }
}
