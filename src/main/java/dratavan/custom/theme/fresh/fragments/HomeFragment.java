/*
 * Builds the home screen: a RecyclerView of cards with a header view, a delayed icon animation,
 * and tap handling that opens store or link pages. onViewCreated reads card titles and images from
 * resource arrays into cards, copies them into a HomeAdapter and picks a grid layout. It then
 * checks the layout manager and binds the RecyclerViewHeader by setting its fields directly. cards
 * is shared with HomeSpanSizeLookup, which reads it by adapter position. onStart posts
 * HomeAnimationTask after 500 ms, and onStop and onDestroy cancel it.
 */
package dratavan.custom.theme.fresh.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;

import dratavan.custom.theme.fresh.Analytics;
import dratavan.custom.theme.fresh.AnalyticsTarget;
import dratavan.custom.theme.fresh.R;
import dratavan.custom.theme.fresh.adapters.HomeAdapter;
import dratavan.custom.theme.fresh.adapters.HomeItem;
import dratavan.custom.theme.fresh.adapters.OnItemClickListener;

public final class HomeFragment extends Fragment implements OnItemClickListener {

 RecyclerView recyclerView;
 HomeAdapter adapter;
/**
 * HomeItem entries in adapter order. HomeSpanSizeLookup reads this list by position, so it must
 * match adapter.items.
 */
final ArrayList cards = new ArrayList<>();
 /**
  * A new handler and task are created in each onStart and kept so onStop and onDestroy can remove
  * the pending post.
  */
 Handler handler;
 Runnable animationRunnable;

@Override
public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_home, container, false);
}

@Override
public final void onViewCreated(View layout, final Bundle savedInstanceState) {
    recyclerView = (RecyclerView) layout.findViewById(R.id.recycler_view);
    recyclerView.setHasFixedSize(true);

    // Setup header
    RecyclerViewHeader header = (RecyclerViewHeader) layout.findViewById(R.id.header);

    // Add cards
    final TypedArray smallDrawables = getResources().obtainTypedArray(R.array.home_small_button_image);
    // These are parallel arrays indexed by card position. getResourceId(i, -1) yields -1 when an
    // entry is missing or is not a resource.
    final String[] smallTitles = getResources().getStringArray(R.array.home_small_title);
    final TypedArray drawables = getResources().obtainTypedArray(R.array.home_image);
    final TypedArray logoDrawables = getResources().obtainTypedArray(R.array.home_button_image);
    final String[] titles = getResources().getStringArray(R.array.home_title);

    // Small cards are added first so they take the lowest positions. onItemClick depends on that
    // order. A remade view starts from no cards.
    cards.clear();
    // A value of 1 turns on small cards. Example: 2 small titles and 3 titles give cards = [s0,
    // s1, t0, t1, t2].
    if (getResources().getInteger(R.integer.home_small_cards) == 1) {
        for (int i = 0; i < smallTitles.length; i++) {
            HomeItem card = new HomeItem(smallTitles[i], smallDrawables.getResourceId(i, -1));
            cards.add(card);
        }
    }
    for (int i = 0; i < titles.length; i++) {
        HomeItem card = new HomeItem(titles[i], drawables.getResourceId(i, -1), logoDrawables.getResourceId(i, -1));
        cards.add(card);
    }

    adapter = new HomeAdapter(getActivity());
    // The adapter gets its own copy of the cards, in the same order, before it is attached.
    adapter.items.clear();
    adapter.items.addAll(cards);
    adapter.notifyDataSetChanged();
    if (getResources().getInteger(R.integer.home_small_cards) == 1) {
        // Two columns, with HomeSpanSizeLookup deciding how many of them each card takes.
        GridLayoutManager glm = new GridLayoutManager(getActivity(), 2);
        glm.setSpanSizeLookup(new HomeSpanSizeLookup(this));
        recyclerView.setLayoutManager(glm);
    } else {
        // With no small cards, every card gets one cell in a grid of column_count_card_home
        // columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.column_count_card_home)));
    }

    // Attach the header; only vertical linear, grid and staggered layouts are supported
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    if (layoutManager == null) {
        throw new IllegalStateException("Be sure to call RecyclerViewHeader constructor after setting your RecyclerView's LayoutManager.");
    }
    // LinearLayoutManager and GridLayoutManager are matched by exact class, so a subclass of
    // either is rejected, while StaggeredGridLayoutManager subclasses pass through instanceof.
    if (layoutManager.getClass() != LinearLayoutManager.class && layoutManager.getClass() != GridLayoutManager.class
            && !(layoutManager instanceof StaggeredGridLayoutManager)) {
        throw new IllegalArgumentException("Currently RecyclerViewHeader supports only LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager.");
    }
    // GridLayoutManager extends LinearLayoutManager, so this orientation check also covers the
    // grid set above. A grid built with the two-argument constructor is vertical.
    if (layoutManager instanceof LinearLayoutManager) {
        if (((LinearLayoutManager) layoutManager).getOrientation() != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("Currently RecyclerViewHeader supports only VERTICAL orientation LayoutManagers.");
        }
    } else if (layoutManager instanceof StaggeredGridLayoutManager
            && ((StaggeredGridLayoutManager) layoutManager).getOrientation() != StaggeredGridLayoutManager.VERTICAL) {
        throw new IllegalArgumentException("Currently RecyclerViewHeader supports only VERTICAL orientation StaggeredGridLayoutManagers.");
    }
    // reversed copies the manager's reverse-layout flag, or false for other managers. For the
    // default GridLayoutManager used here it comes out false.
    header.recycler = recyclerView;
    header.alreadyAligned = true;
    RecyclerView.LayoutManager currentManager = recyclerView.getLayoutManager();
    header.reversed = currentManager instanceof LinearLayoutManager
            ? ((LinearLayoutManager) currentManager).getReverseLayout()
            : currentManager instanceof StaggeredGridLayoutManager
            ? ((StaggeredGridLayoutManager) currentManager).getReverseLayout() : false;
    header.setupAlignment(recyclerView);
    header.setupHeader(recyclerView);

    // The listener is set before the adapter is attached, so taps on the first bound cards reach
    // onItemClick.
    adapter.listener = this;
    recyclerView.setAdapter(adapter);
    recyclerView.setItemAnimator(new DefaultItemAnimator());

    // The TypedArrays are released only after every getResourceId call above, and they must not be
    // read after this point.
    drawables.recycle();
    smallDrawables.recycle();
    logoDrawables.recycle();
}

@Override
public final void onStart() {
    super.onStart();
    Analytics.getInstance().getTracker(AnalyticsTarget.APP).send(new HitBuilders.EventBuilder("UI", "Open").setLabel("home").build());

    // new Handler() binds to the looper of the calling thread, which is the main thread during
    // onStart, so the animation runs on the UI thread.
    handler = new Handler();
    animationRunnable = new HomeAnimationTask(this);
    // The animation starts 500 ms after the fragment starts.
    handler.postDelayed(animationRunnable, 500);
}

@Override
public final void onDestroy() {
    super.onDestroy();
    // The handler is null if onStart never ran. removeCallbacks does nothing when the task has
    // already run.
    if (handler != null) {
        handler.removeCallbacks(animationRunnable);
    }
}

@Override
public final void onStop() {
    super.onStop();
    if (handler != null) {
        handler.removeCallbacks(animationRunnable);
    }
}

@Override
public final void onItemClick(int position) {

    // The raw adapter position is logged, before any shift below.
    Analytics.getInstance().getTracker(AnalyticsTarget.APP).send(new HitBuilders.EventBuilder("UX", "Home Card")
            .setLabel(Integer.toString(position))
            .build());

    // Open activity if card tapped; without small cards the positions are shifted by two
    if (getResources().getInteger(R.integer.home_small_cards) == 0) {
        position = position + 2;
    }

    Intent cardIntent;
    // Example: with small cards, position 1 opens the Play page. Without them, position 0 becomes
    // 2 and opens home_link1. Positions that match no case do nothing.
    switch (position) {
        case 1:
            // Launch the Google Play page

            cardIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + getActivity().getPackageName()));
            try {
                startActivity(cardIntent);
            } catch (ActivityNotFoundException e) {
                Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
            }
            break;
        case 2:
            // A failure to open home_link1 shows the same playstore message.
            cardIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getString(R.string.home_link1)));
            try {
                startActivity(cardIntent);
            } catch (ActivityNotFoundException e) {
                Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
            }
            break;
    }
}
}
