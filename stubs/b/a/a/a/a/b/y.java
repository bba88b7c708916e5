package b.a.a.a.a.b;

import android.content.Context;

import java.util.Collection;

/** Stand-in for the crash-reporting service: its install-id manager (unused). */
public class y {
    public y(Context context, String appId, String packageName, Collection<?> kits) {
    }
}
