package b.a.a.a;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the crash-reporting service: the set-up builder, whose fields the app fills in.
 * Names inside refer to this package by simple name, since the field b hides the package b.
 */
public class i {
    public Context a;
    public p[] b;
    public ExecutorService c;
    public Handler d;
    public e e;
    public boolean f;
    public String g;
    public String h;
    public l i;

    public i(Context context) {
        a = context;
    }
}
