/*
 * Shows a contact screen with a message box, a send button taken from the host activity and four
 * social links, all routed through one click handler. onViewCreated wires the listeners and clears
 * the message, and onResume clears it again so a returning user starts with an empty box. Tapping
 * send builds a plain-text ACTION_SEND intent addressed to the app_email string and offers it in a
 * chooser. Tapping a social link sends an analytics event and opens the configured URL through
 * openLink.
 */
package dratavan.custom.theme.fresh.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.gms.analytics.HitBuilders;

import dratavan.custom.theme.fresh.Analytics;
import dratavan.custom.theme.fresh.AnalyticsTarget;
import dratavan.custom.theme.fresh.R;

public final class ContactFragment extends Fragment implements View.OnClickListener {

 /**
  * Set in onViewCreated. It is read only when send is tapped, so the email body is whatever is
  * typed at that moment.
  */
 EditText messageField;
 FloatingActionButton sendButton;

@Override
public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_contact, container, false);
}

@Override
public final void onViewCreated(View layout, final Bundle savedInstanceState) {
    // fab_contact belongs to the host activity's layout, not fragment_contact, so it is looked up
    // through getActivity(). This fragment becomes its click listener.
    sendButton = (FloatingActionButton) getActivity().findViewById(R.id.fab_contact);
    sendButton.setOnClickListener(this);
    messageField = (EditText) layout.findViewById(R.id.editText);
    messageField.setText("");
    layout.findViewById(R.id.social_gplus).setOnClickListener(this);
    layout.findViewById(R.id.social_twitter).setOnClickListener(this);
    layout.findViewById(R.id.social_facebook).setOnClickListener(this);
    layout.findViewById(R.id.social_website).setOnClickListener(this);
}

@Override
public final void onStart() {
    super.onStart();
    // Each time the screen starts, an analytics event with category UI, action Open and label
    // contact is sent.
    Analytics.getInstance().getTracker(AnalyticsTarget.APP).send(new HitBuilders.EventBuilder("UI", "Open").setLabel("contact").build());
}

@Override
public final void onResume() {
    super.onResume();
    // The box is also cleared on every resume, so text typed before leaving the screen is dropped
    // when the user comes back.
    messageField.setText("");
}

@Override
public final void onClick(View v) {
    // The send button and the four social views share this one listener, and the view id picks the
    // branch. Any other id matches no case and does nothing.
    switch (v.getId()) {
        case R.id.fab_contact:
            Analytics.getInstance().getTracker(AnalyticsTarget.APP).send(new HitBuilders.EventBuilder("UX", "Button").setLabel("contact_email").build());
            // An empty box still sends, giving an email with an empty body.
            final String message = messageField.getText().toString();
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("text/plain"); //type of email
            // EXTRA_EMAIL takes an array of recipient addresses, here a single one from resources.
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{getActivity().getResources().getString(R.string.app_email)});
            email.putExtra(Intent.EXTRA_SUBJECT, "Theme Support for " + getActivity().getResources().getString(R.string.app_name));
            email.putExtra(Intent.EXTRA_TEXT, message);
            // The chooser asks the user to pick a mail app each time instead of using a default
            // handler.
            getActivity().startActivity(Intent.createChooser(email, "Send eMail.."));
            break;
        case R.id.social_gplus:
            Analytics.getInstance().getTracker(AnalyticsTarget.APP).send(new HitBuilders.EventBuilder("UX", "Button").setLabel("Circle").build());
            openLink(getString(R.string.app_gplus));
            break;
        case R.id.social_twitter:
            Analytics.getInstance().getTracker(AnalyticsTarget.APP).send(new HitBuilders.EventBuilder("UX", "Button").setLabel("Follow").build());
            openLink(getString(R.string.app_twitter));
            break;
        case R.id.social_facebook:
            Analytics.getInstance().getTracker(AnalyticsTarget.APP).send(new HitBuilders.EventBuilder("UX", "Button").setLabel("Like").build());
            openLink(getString(R.string.app_facebook));
            break;
        case R.id.social_website:
            Analytics.getInstance().getTracker(AnalyticsTarget.APP).send(new HitBuilders.EventBuilder("UX", "Button").setLabel("Website").build());
            openLink(getString(R.string.app_blog));
            break;
    }
}

/**
 * Parses the link as a URI and starts an ACTION_VIEW intent for it. A RuntimeException such as
 * ActivityNotFoundException, which is thrown when no app can open the URI, is printed and reported
 * to Crashlytics instead of crashing the screen.
 */
private void openLink(String link) {
    try {
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link)));
    } catch (RuntimeException ex) {
        ex.printStackTrace();
        // Report the exception
        com.crashlytics.android.Crashlytics.getInstance().core.logException(ex);
    }
}
}
