/*
 * Turns the manifest JSON into a list of WallpaperGroup objects in manifest order. It walks the
 * groups array and then each group's wallpapers array, copying four string fields into a new
 * Wallpaper for each entry. A group joins the result only after all its wallpapers were read. Any
 * missing key or wrong type stops the whole walk at that point.
 */
package dratavan.custom.theme.fresh.core.wallpaper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the wallpaper manifest:
 * {"groups":[{"name":"…","wallpapers":[{"name":"…","image":"file-stem","url":"http://…","thumbnail":"http://…"}]}]}
 * Groups without wallpapers are left out. On malformed JSON the groups read so far are returned,
 * so the result is never null.
 */
public class WallpaperParser {

    /**
     * manifest must not be null: the NullPointerException that would follow is not caught.
     */
    public static ArrayList<WallpaperGroup> parse(JSONObject manifest) {
        ArrayList<WallpaperGroup> groups = new ArrayList<>();
        try {
            JSONArray groupArray = manifest.getJSONArray("groups");
            for (int i = 0; i < groupArray.length(); i++) {
                JSONObject groupObject = groupArray.getJSONObject(i);
                WallpaperGroup group = new WallpaperGroup();
                group.name = groupObject.getString("name");
                JSONArray wallpaperArray = groupObject.getJSONArray("wallpapers");
                for (int j = 0; j < wallpaperArray.length(); j++) {
                    JSONObject wallpaperObject = wallpaperArray.getJSONObject(j);
                    Wallpaper wallpaper = new Wallpaper();
                    wallpaper.name = wallpaperObject.getString("name");
                    wallpaper.imageName = wallpaperObject.getString("image");
                    wallpaper.imageUrl = wallpaperObject.getString("url");
                    wallpaper.thumbnailUrl = wallpaperObject.getString("thumbnail");
                    group.wallpapers.add(wallpaper);
                }
                // If group 3's second wallpaper lacks "url", group 3 is never added and later
                // groups are never read, while groups 1 and 2 stay.
                if (!group.wallpapers.isEmpty()) {
                    groups.add(group);
                }
            }
        } catch (JSONException e) {
            // The error is only logged, so the caller cannot tell a cut-short list from a complete
            // one.
            e.printStackTrace();
        }
        return groups;
    }
}
