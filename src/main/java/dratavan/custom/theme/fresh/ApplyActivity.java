/*
 * Shows setup help for one launcher, chosen by the name passed in the starting intent. The name is
 * matched against a parallel set of resource arrays to find the launcher's package, icon and two
 * help texts. The backdrop image and floating button icon are set from that entry, and three cards
 * fill a RecyclerView. The first card depends on whether the package is installed. On KitKat and
 * below, the status bar is also made translucent and tinted.
 */
package dratavan.custom.theme.fresh;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.afollestad.materialdialogs.Theme;
import com.jalnedex.SystemBarTint;
import dratavan.custom.theme.fresh.adapters.ApplyItem;
import dratavan.custom.theme.fresh.adapters.ApplyItemAdapter;
import dratavan.custom.theme.fresh.util.PackageChecker;
import dratavan.custom.theme.fresh.util.ThemeUtils;

import java.util.ArrayList;

/**
 * Activity for displaying helpful tips for setting up launchers
 *
 */

public class ApplyActivity extends AppCompatActivity {
    /**
     * Filled only when a launcher title matches appTitle. If nothing matches, it stays null.
     */
    String selectedPackage;
    String appTitle;
    Boolean installed;
    final ArrayList cards = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, so the inflated layout
        // picks it up.
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        
        //Intent
        Intent intent = getIntent();
        // The "extra_name" extra must be present, because the matching loop calls equals on
        // appTitle.
        appTitle = intent.getStringExtra("extra_name");
        installed = intent.getBooleanExtra("extra_installed", false);
        //Toolbar
        Toolbar toolbarTop =  (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbarTop);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        //KitKat
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.KITKAT) {
        	//Translucent status bar for KitKat
            Window win = getWindow();
            // The translucent-status flag must be set before SystemBarTint is built, because its
            // constructor reads the window flags to decide whether to add a status tint view. This
            // branch also runs below KitKat, where SystemBarTint adds no view.
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
            // The tint view is shown and then recoloured to primaryDark in place of its default
            // translucent black.
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.show();
            tintManager.setStatusBarColor();
        }

        //Toolbar Name
		CollapsingToolbarLayout collapsingToolbar =
			(CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
		collapsingToolbar.setTitle(appTitle);

		//Arrays
		String[] array_list_titles = getResources().getStringArray(R.array.launcher_titles);   
		String[] array_list_data1 = getResources().getStringArray(R.array.launcher_packages);    
        String[] array_list_data2 = getResources().getStringArray(R.array.launcher_help_icons);   
        String[] array_list_data3 = getResources().getStringArray(R.array.launcher_help_wallpaper);   
        TypedArray array_list_icons = getResources().obtainTypedArray(R.array.launcher_icons);
        
        //Items
        ImageView mImageView = (ImageView) findViewById(R.id.backdrop);
        FloatingActionButton mFloatingActionButton = (FloatingActionButton) findViewById(R.id.fab1);
        
        // The titles, packages, help texts and icons arrays are parallel: index i in each
        // describes the same launcher. Each title equal to appTitle appends three cards. A name
        // that appears twice would give six cards, and the later entry's icon would win.
        for (int i = 0; i < array_list_titles.length; i++) {
            if (appTitle.equals(array_list_titles[i])) {
            	selectedPackage = array_list_data1[i];
            	
                // If no resource exists at index i, -1 is returned and passed on as the image
                // resource.
                int mDrawableId = array_list_icons.getResourceId(i, -1);
                mImageView.setImageResource(mDrawableId);
                ApplyItem item1;
                // Install status is decided by comparing the returned text with the "installed"
                // string resource, not by a boolean. This choice sets both the button icon and the
                // first card.
                if (PackageChecker.getInstallStatus(this, array_list_data1[i]).equals(getString(R.string.installed))) {
                    mFloatingActionButton.setImageResource(R.drawable.app_ic_drawer_apply_dark);
                    item1 = new ApplyItem(getResources().getString(R.string.launcher_installed),
                            getResources().getString(R.string.launcher_installed_note));
                } else {
                    mFloatingActionButton.setImageResource(R.drawable.app_ic_card_play_download_dark);
                    item1 = new ApplyItem(getResources().getString(R.string.launcher_notinstalled),
                            getResources().getString(R.string.launcher_notinstalled_note));
                }
                // Card order is fixed: install status first, then the icon help, then the
                // wallpaper help.
                this.cards.add(item1);
                ApplyItem item2 = new ApplyItem(getString(R.string.launcher_card_title3), array_list_data2[i]);
                this.cards.add(item2);
                ApplyItem item3 = new ApplyItem(getString(R.string.launcher_card_title4), array_list_data3[i]);
                this.cards.add(item3);
            }
		}

		//Recycler View
		RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter's list is cleared and then filled from cards before it is attached. An
        // unmatched title therefore shows an empty list.
        ApplyItemAdapter mAdapter = new ApplyItemAdapter(this);
        mAdapter.items.clear();
        mAdapter.items.addAll(this.cards);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        
        //Recycle
        array_list_icons.recycle();
        
        //Floating Button Apply
		mFloatingActionButton.setOnClickListener(new ApplyButtonClickListener(ApplyActivity.this));
	}
    
    //Selected MenuItem
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here. It closes the activity, and other items
        // fall through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    final int dialogTheme() {
        // A selected theme of 0 maps to the light dialog theme, and any other value to the dark
        // one.
        return ThemeUtils.getSelectedTheme(this) == 0 ? Theme.LIGHT : Theme.DARK;
    }
    //End class
}
