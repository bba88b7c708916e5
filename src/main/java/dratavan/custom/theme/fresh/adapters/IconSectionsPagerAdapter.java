/*
 * Supplies the six pages of the icon screen. For each page index it builds a fresh
 * IconsGridFragment whose arguments carry, under the key "IconsGrid", the matching static section
 * list from IconRepository. It names each page from the matching section string resource.
 * FragmentStatePagerAdapter calls getItem when it needs a page's fragment and getPageTitle for its
 * label. So the count, the fragment cases and the title cases must all cover the same indexes, 0
 * to 5.
 */
package dratavan.custom.theme.fresh.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import dratavan.custom.theme.fresh.R;
import dratavan.custom.theme.fresh.core.icon.IconRepository;
import dratavan.custom.theme.fresh.fragments.IconsGridFragment;

public final class IconSectionsPagerAdapter extends FragmentStatePagerAdapter {

  FragmentManager fragmentManager;
  Context context;

  public IconSectionsPagerAdapter(final FragmentManager fm, final Context context) {
    super(fm);
    this.fragmentManager = fm;
    this.context = context;
  }

  @Override
  public final Fragment getItem(final int position) {
    // A new Bundle is made on each call, so every fragment gets its own arguments. The section
    // list goes in as a Serializable, so the fragment must read it back under the same key.
    final Bundle args = new Bundle();
    IconsGridFragment iconsGridFragmenthome;
    switch (position) {
      case 0:
        iconsGridFragmenthome = new IconsGridFragment();
        args.putSerializable("IconsGrid", IconRepository.section1Icons);
        iconsGridFragmenthome.setArguments(args);
        return iconsGridFragmenthome;

      case 1:
        iconsGridFragmenthome = new IconsGridFragment();
        args.putSerializable("IconsGrid", IconRepository.section2Icons);
        iconsGridFragmenthome.setArguments(args);
        return iconsGridFragmenthome;

      case 2:
        iconsGridFragmenthome = new IconsGridFragment();
        args.putSerializable("IconsGrid", IconRepository.section3Icons);
        iconsGridFragmenthome.setArguments(args);
        return iconsGridFragmenthome;

      case 3:
        iconsGridFragmenthome = new IconsGridFragment();
        args.putSerializable("IconsGrid", IconRepository.section4Icons);
        iconsGridFragmenthome.setArguments(args);
        return iconsGridFragmenthome;

      case 4:
        iconsGridFragmenthome = new IconsGridFragment();
        args.putSerializable("IconsGrid", IconRepository.section5Icons);
        iconsGridFragmenthome.setArguments(args);
        return iconsGridFragmenthome;

      case 5:
        iconsGridFragmenthome = new IconsGridFragment();
        args.putSerializable("IconsGrid", IconRepository.section6Icons);
        iconsGridFragmenthome.setArguments(args);
        return iconsGridFragmenthome;
    }
    // Any index outside 0 to 5 yields null; getCount keeps the pager from asking for one.
    return null;
  }

  /**
   * Must equal the number of cases in getItem and getPageTitle; raising it alone would make the
   * extra pages null.
   */
  @Override
  public final int getCount() {
    return 6;
  }

  @Override
  public final CharSequence getPageTitle(final int position) {
    switch (position) {
      case 0:
        return this.context.getString(R.string.icon_section1);
      case 1:
        return this.context.getString(R.string.icon_section2);
      case 2:
        return this.context.getString(R.string.icon_section3);
      case 3:
        return this.context.getString(R.string.icon_section4);
      case 4:
        return this.context.getString(R.string.icon_section5);
      case 5:
        return this.context.getString(R.string.icon_section6);
    }
    // Same range as getItem: an unknown index gets no title.
    return null;
  }
}
