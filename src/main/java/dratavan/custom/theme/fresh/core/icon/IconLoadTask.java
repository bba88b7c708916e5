package dratavan.custom.theme.fresh.core.icon;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

import java.util.ArrayList;

import dratavan.custom.theme.fresh.R;

/**
 * Reads the six icon sections (string-arrays of drawable names) into IconRepository.
 */
public final class IconLoadTask extends AsyncTask<Void, Void, ArrayList<ArrayList<Integer>>> {

    static final int[] SECTIONS = {R.array.icons_section1, R.array.icons_section2, R.array.icons_section3,
            R.array.icons_section4, R.array.icons_section5, R.array.icons_section6};

    public Context context;

    /**
     * The drawable ids named in the string-array; names without a drawable are skipped.
     */
    public static ArrayList<Integer> ids(Context context, int array) {
        Resources res = context.getResources();
        ArrayList<Integer> icons = new ArrayList<>();
        for (String name : res.getStringArray(array)) {
            int id = res.getIdentifier(name, "drawable", context.getPackageName());
            if (id != 0) {
                icons.add(id);
            }
        }
        return icons;
    }

    @Override
    protected final ArrayList<ArrayList<Integer>> doInBackground(Void... params) {
        ArrayList<ArrayList<Integer>> sections = new ArrayList<>();
        for (int section : SECTIONS) {
            sections.add(ids(context, section));
        }
        return sections;
    }

    @Override
    protected final void onPostExecute(ArrayList<ArrayList<Integer>> sections) {
        // New lists replace the old ones, which open pages still hold. loadedIcons goes last: it
        // marks the data as loaded.
        IconRepository.section1Icons = sections.get(0);
        IconRepository.section2Icons = sections.get(1);
        IconRepository.section3Icons = sections.get(2);
        IconRepository.section4Icons = sections.get(3);
        IconRepository.section5Icons = sections.get(4);
        IconRepository.section6Icons = sections.get(5);
        IconRepository.loadedIcons = sections.get(5);
        IconRefresh.needed = true;
    }
}
