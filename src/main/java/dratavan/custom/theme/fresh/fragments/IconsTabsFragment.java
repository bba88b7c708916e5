/*
 * Hosts the icon section tabs: a ViewPager filled by IconSectionsPagerAdapter and bound to a
 * TabLayout that lives in the host activity, plus a search action in the options menu. The
 * instance is kept across configuration changes, but its views are rebuilt in onViewCreated.
 * onResume rebuilds the pager when IconRefresh.needed is set and then clears that flag. onPause
 * invalidates the menu and hides the keyboard, and onDestroyView hides the shared tabs again.
 */
package dratavan.custom.theme.fresh.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.google.android.gms.analytics.HitBuilders;

import dratavan.custom.theme.fresh.Analytics;
import dratavan.custom.theme.fresh.AnalyticsTarget;
import dratavan.custom.theme.fresh.R;
import dratavan.custom.theme.fresh.adapters.IconSectionsPagerAdapter;
import dratavan.custom.theme.fresh.core.icon.IconRefresh;
import dratavan.custom.theme.fresh.util.ThemeUtils;

public final class IconsTabsFragment extends Fragment {

 SearchView searchView;
 ViewPager pager;
 MenuItem searchItem;
 TabLayout tabs;


@Override
public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this call, the framework would not call onPrepareOptionsMenu for this fragment.
    setHasOptionsMenu(true);
    // Save the fragment when rotating
    setRetainInstance(true);
}

@Override
public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_icons, container, false);
}

@Override
public final void onViewCreated(View layout, final Bundle savedInstanceState) {
    pager = (ViewPager) layout.findViewById(R.id.viewpager);
    pager.setVisibility(View.VISIBLE);
    // The pager adapter takes the child fragment manager, so its pages are managed inside this
    // fragment rather than by the activity.
    pager.setAdapter(new IconSectionsPagerAdapter(getChildFragmentManager(), getActivity()));
    // The tabs belong to the activity layout. They are shown and switched to scrollable mode here
    // and hidden again in onDestroyView.
    tabs = (TabLayout) getActivity().findViewById(R.id.tabs);
    tabs.setVisibility(View.VISIBLE);
    tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
    tabs.setupWithViewPager(pager);

    ProgressBar pb = (ProgressBar) getActivity().findViewById(R.id.base_progressSpinner);
    // The activity's progress spinner is hidden once the pager has its adapter.
    pb.setVisibility(View.INVISIBLE);
}

@Override
public final void onStart() {
    super.onStart();
    Analytics.getInstance().getTracker(AnalyticsTarget.APP).send(new HitBuilders.EventBuilder("UI", "Open").setLabel("icons").build());
}

@Override
public final void onResume() {
    super.onResume();
    if (IconRefresh.needed) {
        // A fresh adapter reloads the sections. The tabs must be bound again so they reflect the
        // new adapter's pages.
        pager.setAdapter(new IconSectionsPagerAdapter(getChildFragmentManager(), getActivity()));
        tabs.setupWithViewPager(pager);
        IconRefresh.needed = false;
    }
}

@Override
public final void onPause() {
    super.onPause();
    // Invalidating the options menu makes the activity prepare its menu again after this fragment
    // pauses.
    getActivity().invalidateOptionsMenu();
    // Hide input method if shown
    InputMethodManager imManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    // The window token comes from this fragment's view, which still exists during onPause. Flag 0
    // hides the keyboard whether or not it was opened explicitly.
    imManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
}

@Override
public final void onDestroyView() {
    super.onDestroyView();
    // The tabs are shared with the activity, so they stay visible after this view is gone unless
    // hidden here.
    tabs.setVisibility(View.GONE);
}

@Override
public final boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
}

@Override
public final void onPrepareOptionsMenu(Menu menu) {
    // The menu is inflated in onPrepareOptionsMenu, so this body runs every time the menu is
    // prepared and searchItem and searchView are refreshed each time.
    getActivity().getMenuInflater().inflate(R.menu.icon_menu, menu);
    searchItem = menu.findItem(R.id.search);
    SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
    searchView = (SearchView) searchItem.getActionView();
    // search_src_text is the text field inside the AppCompat SearchView. The null check skips the
    // styling if it is not found.
    SearchView.SearchAutoComplete searchTextView = (SearchView.SearchAutoComplete) searchView
            .findViewById(R.id.search_src_text);

    // Match the search dropdown background to the app theme
    if (searchTextView != null) {
        // Theme 0 uses the light dropdown panel, and any other value uses the dark one.
        if (ThemeUtils.getSelectedTheme(getActivity()) == 0) {
            searchTextView.setDropDownBackgroundDrawable(
                    getResources().getDrawable(R.drawable.app_menu_dropdown_panel_holo_light));
        } else {
            searchTextView.setDropDownBackgroundDrawable(
                    getResources().getDrawable(R.drawable.app_menu_dropdown_panel_holo_dark));
        }
    }

    // The SearchView takes the searchable configuration registered for the host activity's
    // component.
    searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
}
}
