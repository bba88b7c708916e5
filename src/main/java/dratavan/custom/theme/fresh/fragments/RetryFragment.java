/*
 * Error screen offering a retry for loading the wallpaper list. A click hides the button and
 * message and shows the activity's spinner. If WallpaperRepository already holds groups, it opens
 * WallpaperListFragment with the first group's wallpapers; otherwise it triggers a manifest fetch
 * and schedules RetryRunnable on this fragment's handler. Destroying the view hides the spinner
 * and clears that handler.
 */
package dratavan.custom.theme.fresh.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;

import dratavan.custom.theme.fresh.Analytics;
import dratavan.custom.theme.fresh.AnalyticsTarget;
import dratavan.custom.theme.fresh.MainActivity;
import dratavan.custom.theme.fresh.R;
import dratavan.custom.theme.fresh.ThemeApp;
import dratavan.custom.theme.fresh.core.wallpaper.WallpaperRepository;

public final class RetryFragment extends Fragment implements View.OnClickListener {
    Button retryButton;
    /**
     * Bound to the looper of the thread that constructs the fragment, so posted runnables run on
     * that thread.
     */
    Handler handler = new Handler();
    ProgressBar progressSpinner;
    TextView retryText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallpaper_retry, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        retryText = (TextView) view.findViewById(R.id.text_retry);
        retryButton = (Button) view.findViewById(R.id.button_retry);
        // The same activity spinner id that LoadingFragment uses.
        progressSpinner = (ProgressBar) getActivity().findViewById(R.id.base_progressSpinner);
        retryButton.setOnClickListener(this);
        // A message passed in the arguments, when present, replaces the layout's default retry
        // text.
        if (args != null && args.get("") != null) {
            retryText.setText(args.getString(""));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Analytics.getInstance().getTracker(AnalyticsTarget.APP).send(new HitBuilders.EventBuilder("UI", "Open").setLabel("retry").build());
    }

    @Override
    public final void onClick(View v) {
        progressSpinner.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.INVISIBLE);
        retryText.setVisibility(View.INVISIBLE);
        // The data may already have arrived from an earlier fetch, and in that case no new fetch
        // is started.
        if (WallpaperRepository.groups != null) {
            progressSpinner.setVisibility(View.GONE);
            Fragment fragment = new WallpaperListFragment();
            Bundle args = new Bundle();
            // Only the first group is shown, so the repository's list must be non-empty here; the
            // wallpapers travel as a Serializable argument.
            args.putSerializable("WallpaperFrag_data", WallpaperRepository.groups.get(0).wallpapers);
            fragment.setArguments(args);
            ((MainActivity) getActivity())
                .showFragment(fragment, "wallpaper", true, 2, getString(R.string.drawer_wallpaper));
        } else {
            progressSpinner.setVisibility(View.VISIBLE);
            // The fetch is not awaited. RetryRunnable reads the repository again after 5000 ms and
            // either opens the list or shows a fresh RetryFragment, unless the view is gone by then.
            ThemeApp.fetchWallpaperManifest();
            // Check again for the wallpaper data after a delay
            handler.postDelayed(new RetryRunnable(this), 5000L);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        progressSpinner.setVisibility(View.GONE);
        // Passing null removes every pending callback and message on this handler, including a
        // scheduled RetryRunnable.
        handler.removeCallbacksAndMessages(null);
    }
}
