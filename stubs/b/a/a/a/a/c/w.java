package b.a.a.a.a.c;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Stand-in for the crash-reporting service: its executor factory (one daemon thread). */
public final class w {
    public static ExecutorService a() {
        return Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "crash-reporting");
                t.setDaemon(true);
                return t;
            }
        });
    }
}
