/*
 * Resolves the changelog icon names to drawable ids off the main thread. It then sets an adapter
 * on the grid that shows one ImageView for each id. The context field must be assigned before
 * execute, since doInBackground reads it, and onPostExecute touches the grid on the main thread.
 */
package dratavan.custom.theme.fresh.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

import dratavan.custom.theme.fresh.R;
import dratavan.custom.theme.fresh.core.icon.IconLoadTask;

/**
 * Fills the changelog dialog's icon grid with the icons named in changelog_icons.
 * The dialog is taken but not needed: the grid already lives in its custom view.
 */
public final class ChangelogDialogTask extends AsyncTask<Void, Void, ArrayList<Integer>> {

    /**
     * Set this before execute(); the constructor does not take it.
     */
    public Context context;
    final GridView gridView;

    public ChangelogDialogTask(GridView gridView, com.afollestad.materialdialogs.MaterialDialog dialog) {
        this.gridView = gridView;
    }

    @Override
    protected final ArrayList<Integer> doInBackground(Void... params) {
        // Names with no drawable are skipped, so the grid may show fewer cells than the array has
        // entries.
        return IconLoadTask.ids(context, R.array.changelog_icons);
    }

    @Override
    protected final void onPostExecute(final ArrayList<Integer> icons) {
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return icons.size();
            }

            @Override
            public Object getItem(int position) {
                return icons.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The drawable id doubles as the stable item id.
                return icons.get(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast holds because this adapter creates only ImageViews, so every recycled
                // view it gets back is one.
                ImageView icon = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
                // Lets the cell's height follow the drawable's aspect ratio inside the grid
                // column.
                icon.setAdjustViewBounds(true);
                icon.setImageResource(icons.get(position));
                return icon;
            }
        });
    }
}
