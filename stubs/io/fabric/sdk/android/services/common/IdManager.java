package io.fabric.sdk.android.services.common;

import android.content.Context;

import java.util.Collection;

/** Stand-in for the crash-reporting service: its install-id manager (unused). */
public class IdManager {
    public IdManager(Context context, String appIdentifier, String appInstallIdentifier, Collection<?> kits) {
    }
}
