package dratavan.custom.theme.fresh.fragments;

import android.view.View;
import android.widget.ImageView;

import com.daimajia.a.a.b_2;
import com.daimajia.a.a.c_2;
import com.daimajia.a.a.d_2;

import dratavan.custom.theme.fresh.R;

/**
 * Shows the four header icons, then starts one DropOut animation per icon.
 */
final class HomeAnimationTask implements Runnable {

    final HomeFragment homeFragment;

    HomeAnimationTask(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void run() {
        // Needs the fragment still attached. onStop removes this task so it never runs after the
        // screen stops.
        final ImageView icon1 = (ImageView) homeFragment.getActivity().findViewById(R.id.home_icon_1);
        final ImageView icon2 = (ImageView) homeFragment.getActivity().findViewById(R.id.home_icon_2);
        final ImageView icon3 = (ImageView) homeFragment.getActivity().findViewById(R.id.home_icon_3);
        final ImageView icon4 = (ImageView) homeFragment.getActivity().findViewById(R.id.home_icon_4);
        // Visibility is set before animating, so the icons can stay hidden in the layout until
        // this runs.
        icon1.setVisibility(View.VISIBLE);
        icon2.setVisibility(View.VISIBLE);
        icon3.setVisibility(View.VISIBLE);
        icon4.setVisibility(View.VISIBLE);
        d_2 slideIn1 = c_2.a(b_2.DropOut);
        slideIn1.c = 500;
        slideIn1.a(icon1);

        d_2 slideIn2 = c_2.a(b_2.DropOut);
        // The values rise by 500 per icon: 500, 1000, 1500, 2000.
        slideIn2.c = 1000;
        slideIn2.a(icon2);

        d_2 slideIn3 = c_2.a(b_2.DropOut);
        slideIn3.c = 1500;
        slideIn3.a(icon3);

        d_2 slideIn4 = c_2.a(b_2.DropOut);
        slideIn4.c = 2000;
        slideIn4.a(icon4);
    }
}
