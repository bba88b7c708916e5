/*
 * Handles the wallpaper manifest JSON from an async HTTP request and fills the static
 * WallpaperRepository: groups from WallpaperParser.parse, and previews with one name and thumbnail
 * pair per group, in group order. The failure handlers are empty, so groups keeps its previous
 * value, and a null value is what MainNavigationListener and RetryWallpaperRunnable treat as not
 * loaded.
 */
package dratavan.custom.theme.fresh;

import java.util.ArrayList;

import org.json.JSONObject;

import dratavan.custom.theme.fresh.core.wallpaper.WallpaperParser;
import dratavan.custom.theme.fresh.core.wallpaper.WallpaperRepository;
import dratavan.custom.theme.fresh.adapters.StringPair;

final class WallpaperLoadCallback extends com.loopj.android.http.JsonHttpResponseHandler {

    @Override
    public final void onSuccess(JSONObject manifest) {
        WallpaperRepository.groups = WallpaperParser.parse(manifest);
        // previews is replaced with a new list on each success, so repeated successes do not add
        // duplicates.
        WallpaperRepository.previews = new ArrayList<>();
        for (int i = 0; i < WallpaperRepository.groups.size(); i++) {
            // Each group's preview is its first wallpaper's thumbnail; WallpaperParser leaves out
            // groups with no wallpapers.
            StringPair pair = new StringPair(WallpaperRepository.groups.get(i).name,
                    WallpaperRepository.groups.get(i).wallpapers.get(0).thumbnailUrl);
            WallpaperRepository.previews.add(pair);
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
    }

    @Override
    public final void onFailure(int statusCode) {
    }
}
