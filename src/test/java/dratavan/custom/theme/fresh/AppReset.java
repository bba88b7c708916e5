package dratavan.custom.theme.fresh;

import android.graphics.Typeface;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.util.ReflectionHelpers;

import dratavan.custom.theme.fresh.core.icon.IconDatabase;
import dratavan.custom.theme.fresh.core.icon.IconRepository;
import dratavan.custom.theme.fresh.core.wallpaper.WallpaperRepository;

/** Each test gets a new ThemeApp in the same JVM: clears what one app start fills, as a new process would. */
final class AppReset {
    static void run() {
        ReflectionHelpers.setStaticField(Analytics.class, "instance", null);
        ReflectionHelpers.setStaticField(IconDatabase.class, "instance", null);
        ImageLoader.getInstance().configuration = null;
        WallpaperRepository.groups = null;
        IconRepository.loadedIcons = null;
        ReflectionHelpers.setStaticField(Typeface.class, "DEFAULT", Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
