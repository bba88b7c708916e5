/*
 * Starts the app's launcher activity under Robolectric with native graphics and lets the main
 * looper settle. It then prints either the showing dialog, with its title, message and visible
 * buttons, or the screen's toolbar title. Finally it saves a PNG of whichever window is on top.
 * Nothing is asserted, so it fails only if resolving, starting, drawing or writing throws.
 */
package dratavan.custom.theme.fresh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way the launcher does: resolves the MAIN/LAUNCHER activity from the manifest,
 * starts it with the real ThemeApp, prints what the screen shows and writes target/start.png.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match, so with no MAIN/LAUNCHER activity in the manifest this
        // throws instead of starting anything.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // The component is set on the same launch intent, so the activity receives what a launcher
        // would send; setup() drives it through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(type, launch.setClassName(info.activityInfo.packageName, info.activityInfo.name))
                .setup().get();
        // Twenty rounds of 100 ms sleep plus an idle give background work about two seconds to
        // post results back to the main thread before the screen is read.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Started " + info.activityInfo.name);
        View screen = activity.getWindow().getDecorView();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            ShadowAlertDialog shown = shadowOf(dialog);
            System.out.println("Dialog: " + shown.getTitle() + "\n  " + shown.getMessage());
            for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                Button button = dialog.getButton(which);
                if (button != null && button.getVisibility() == View.VISIBLE) System.out.println("  [" + button.getText() + "]");
            }
            // A showing dialog lives in its own window, so its decor view is drawn instead of the
            // activity's.
            screen = dialog.getWindow().getDecorView();
        } else {
            View toolbar = activity.findViewById(R.id.toolbar);
            System.out.println("Screen: " + (toolbar == null ? activity.getTitle() : ((android.support.v7.widget.Toolbar) toolbar).getTitle()));
        }
        // Without a layout pass the decor view can measure zero, and createBitmap rejects a zero
        // size, so 480 by 800 is used in that case.
        int w = screen.getWidth() > 0 ? screen.getWidth() : 480, h = screen.getHeight() > 0 ? screen.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
