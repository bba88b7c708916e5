/*
 * Reveals the four home icons in the host activity and drops each one in with a YoYo DropOut
 * animation. HomeFragment posts this task from onStart and removes it in onStop and onDestroy. It
 * reaches the views through the fragment's activity, so it has to run while the fragment is
 * attached.
 */
package dratavan.custom.theme.fresh.fragments;

import android.view.View;
import android.widget.ImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import dratavan.custom.theme.fresh.R;

final class HomeAnimationTask implements Runnable {

    final HomeFragment homeFragment;

    HomeAnimationTask(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void run() {
        final ImageView icon1 = (ImageView) homeFragment.getActivity().findViewById(R.id.home_icon_1);
        final ImageView icon2 = (ImageView) homeFragment.getActivity().findViewById(R.id.home_icon_2);
        final ImageView icon3 = (ImageView) homeFragment.getActivity().findViewById(R.id.home_icon_3);
        final ImageView icon4 = (ImageView) homeFragment.getActivity().findViewById(R.id.home_icon_4);
        icon1.setVisibility(View.VISIBLE);
        icon2.setVisibility(View.VISIBLE);
        icon3.setVisibility(View.VISIBLE);
        icon4.setVisibility(View.VISIBLE);
        // All four animations start together and differ only in duration: 500, 1000, 1500 and 2000
        // ms. Icon 1 lands at 0.5 s and icon 4 at 2 s, which gives the one-after-another cascade.
        YoYo.AnimationComposer slideIn1 = YoYo.with(Techniques.DropOut);
        slideIn1.duration = 500;
        slideIn1.playOn(icon1);

        YoYo.AnimationComposer slideIn2 = YoYo.with(Techniques.DropOut);
        slideIn2.duration = 1000;
        slideIn2.playOn(icon2);

        YoYo.AnimationComposer slideIn3 = YoYo.with(Techniques.DropOut);
        slideIn3.duration = 1500;
        slideIn3.playOn(icon3);

        YoYo.AnimationComposer slideIn4 = YoYo.with(Techniques.DropOut);
        slideIn4.duration = 2000;
        slideIn4.playOn(icon4);
    }
}
