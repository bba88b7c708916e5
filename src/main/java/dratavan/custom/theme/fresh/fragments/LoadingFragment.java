/*
 * Placeholder screen shown while data loads. It inflates a loading layout and ties the host
 * activity's spinner to its own view: the spinner is shown when the view is created and hidden
 * when the view is destroyed. Each start sends an analytics open event.
 */
package dratavan.custom.theme.fresh.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.gms.analytics.HitBuilders;

import dratavan.custom.theme.fresh.Analytics;
import dratavan.custom.theme.fresh.AnalyticsTarget;
import dratavan.custom.theme.fresh.R;

public final class LoadingFragment extends Fragment {
    ProgressBar progressSpinner;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loading, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The spinner is looked up in the activity, not in this fragment's view, so the activity
        // layout must contain it.
        progressSpinner = ((ProgressBar) getActivity().findViewById(R.id.base_progressSpinner));
        progressSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Analytics.getInstance().getTracker(AnalyticsTarget.APP).send(new HitBuilders.EventBuilder("UI", "open").setLabel("loading").build());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // INVISIBLE keeps the spinner's space in the activity layout.
        progressSpinner.setVisibility(View.INVISIBLE);
    }
}
