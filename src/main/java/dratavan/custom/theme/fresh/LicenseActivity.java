/*
 * Acts as a gate in front of MainActivity. If the license resource flag is 1 and no earlier
 * success has been saved, it runs a license check. Otherwise it moves straight to MainActivity and
 * finishes. The check reports back through the three LicenseCallback methods: success saves a flag
 * and opens MainActivity, while failure or error shows a dialog that cannot be dismissed. Each
 * start logs an analytics event, and onDestroy releases the checker.
 */
package dratavan.custom.theme.fresh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.gms.analytics.HitBuilders;
import dratavan.custom.theme.fresh.licensing.AesObfuscator;
import dratavan.custom.theme.fresh.licensing.LicenseCallback;
import dratavan.custom.theme.fresh.licensing.LicenseChecker;
import dratavan.custom.theme.fresh.licensing.LicensePolicy;
import dratavan.custom.theme.fresh.util.GridPrefs;
import dratavan.custom.theme.fresh.util.ThemeUtils;

public class LicenseActivity extends Activity implements LicenseCallback {

    /**
     * Stays null unless checkLicense ran. onDestroy relies on this.
     */
    private LicenseChecker licenseChecker;
    int themeStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);
        //Style
        int selectedTheme = ThemeUtils.getSelectedTheme(this);
        // Theme 0 selects Theme.LIGHT and any other value selects Theme.DARK. The result is used later
        // to style the license dialog.
        if (selectedTheme == 0) themeStyle = Theme.LIGHT;
        else themeStyle = Theme.DARK;
        //License check
        Boolean isLicensed = GridPrefs.isLicensed(this);
        // Any value other than 1 skips licensing entirely.
        if (getResources().getInteger(R.integer.license) == 1) {
        	if (!isLicensed) {
            	checkLicense();
            }
            else {
            	// A success saved by onLicensed earlier lets later launches skip the check.
            	Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
        else {
        	Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
    
    //Analytics
	@Override
    public void onStart() {
        super.onStart();
		Analytics.getInstance().getTracker(AnalyticsTarget.APP)
                .send(new HitBuilders.EventBuilder("UI", "Open").setLabel("license").build());
    }
    
    //Destroy
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The checker exists only if a check was started.
		if (licenseChecker != null) licenseChecker.onDestroy();
	}
	
	//License
    // Salt for the license cache obfuscator; set your own random bytes
    private static final byte[] salt = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    final void checkLicense() {
    	String raw = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    	String android_id = android.provider.Settings.Secure.getString(this.getContentResolver(), "android_id");
        // The string in raw is passed as the checker's third argument.
        licenseChecker = new LicenseChecker(
            this,
            new LicensePolicy(this, new AesObfuscator(salt, getPackageName(), android_id)),
            raw
        );
        // The result arrives later through onLicensed, onLicenseFailed or onLicenseError, with
        // this activity as the callback.
        licenseChecker.checkAccess(this);
    }

    @Override
    public final void onLicensed(int reason) {
    	Integer.toString(reason);
        // The user may have left while the check ran. Skipping a finishing activity avoids
        // starting MainActivity or opening a dialog after it closes.
        if (!this.isFinishing()) {
        	// The success is saved so that onCreate skips the check on later launches.
        	GridPrefs.setLicensed(this, true);
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("LICENSED", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void onLicenseFailed(int reason) {
    	Integer.toString(reason);
        if (!this.isFinishing()) {
            // A reason code of 291 gets the retry variant of the dialog. Any other code gets the
            // buy variant.
            showLicenseDialog(reason == 291);
        }
    }

    @Override
    public final void onLicenseError(int errorCode) {
    	Integer.toString(errorCode);
        if (!this.isFinishing()) {
            showLicenseDialog(errorCode == 291);
        }
    }
    
    //Dialog
    private void showLicenseDialog(boolean showRetry) {
        // The dialog cannot be cancelled, so the user must choose a button. LicenseDialogCallback
        // receives showRetry and can tell which positive action, retry or buy, was offered.
        new MaterialDialog.Builder(this)
                .title(R.string.unlicensed_dialog_title)
                .cancelable(false)
                .theme(themeStyle)
                .positiveText(showRetry ? R.string.retry : R.string.buy)
                .content(showRetry ? R.string.unlicensed_dialog_retry_body : R.string.unlicensed_dialog_body)
                .negativeText(R.string.cancel)
                .callback(new LicenseDialogCallback(this, showRetry))
                .build().show();
    }
}
