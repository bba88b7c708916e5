/*
 * Keeps the changelog WebView from following links: each non-null URL goes to an ACTION_VIEW
 * intent started from the WebView's context. Returning true tells the WebView not to load that URL
 * itself.
 */
package dratavan.custom.theme.fresh;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ChangelogWebViewClient extends WebViewClient {

    final MainNavigationListener listener;

    ChangelogWebViewClient(MainNavigationListener mainNavigationListener) {
        listener = mainNavigationListener;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // A null URL returns false, which leaves the load to the WebView.
        if (url != null) {
            webview.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            return true;
        } else {
            return false;
        }
    }
}
