/*
 * Drives the download dialog from the image loader's byte progress, acting only while
 * activity.started shows that WallpaperLoadListener displayed that dialog. It reveals the progress
 * widgets, sets the percentage, colors and fills the size labels, and hides the spinner once bytes
 * arrive.
 */
package dratavan.custom.theme.fresh;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import dratavan.custom.theme.fresh.util.ThemeUtils;

final class DownloadProgressListener implements ImageLoadingProgressListener {
    final WallpaperFullActivity activity;

    DownloadProgressListener(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressUpdate(int current, int total) {
        if (activity.started) {
            View dialogView = activity.dialog.getCustomView();
            TextView currentText = (TextView) dialogView.findViewById(R.id.current);
            TextView totalText = (TextView) dialogView.findViewById(R.id.total);
            TextView slashText = (TextView) dialogView.findViewById(R.id.slash);
            ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progressHorizontal);
            currentText.setVisibility(View.VISIBLE);
            totalText.setVisibility(View.VISIBLE);
            slashText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            // Float math keeps the ratio from truncating to 0 before scaling: 250000 of 1000000
            // bytes gives 25.
            int progress = Math.round(100.0f * current / total);
            progressBar.setProgress(progress);

            // Theme 0 uses the dark text color, and any other theme uses the light one.
            if (ThemeUtils.getSelectedTheme(activity) == 0) {
                currentText.setTextColor(activity.getResources().getColor(R.color.mat_text_dark));
                totalText.setTextColor(activity.getResources().getColor(R.color.mat_text_dark));
            } else {
                currentText.setTextColor(activity.getResources().getColor(R.color.mat_text_light));
                totalText.setTextColor(activity.getResources().getColor(R.color.mat_text_light));
            }

            // Sizes use 1000 bytes per KB with integer truncation, so 1999 bytes shows as 1 KB.
            int curr = current / 1000;
            int tot = total / 1000;
            currentText.setText(Integer.toString(curr) + " KB");
            totalText.setText(Integer.toString(tot) + " KB");

            ProgressBar spinner = (ProgressBar) dialogView.findViewById(R.id.wall_progressSpinner);
            // The spinner is hidden once more than 5 bytes have been reported.
            if (current > 5) spinner.setVisibility(View.INVISIBLE);
        }
    }
}
