package android.app.wallpaper;

/**
 * Test-only stand-in for an Android 16 class that Robolectric 4.18.1's ShadowWallpaperManager names in
 * its method signatures; the SDK 35 android-all jar lacks it, so without this WallpaperManager cannot
 * load under test (NoClassDefFoundError). Nothing uses it.
 */
public final class WallpaperDescription {
}
