/*
 * Android-side implementation of ActionResolver that turns requests from the shared game code into
 * platform actions: opening a URI through an ACTION_VIEW intent, reporting whether the installed
 * package is a lite build, showing alert dialogs, and sending page-view hits to Google Analytics.
 * Dialog work is wrapped in Runnables and posted to a Handler, so the calling method returns at
 * once and the dialog is built on the handler's thread. The purchase prompt's positive button
 * reuses openUri, so it follows the same intent path as any other link.
 */
package jaldera;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import utils.ActionResolver;

public class ActionResolverAndroid implements ActionResolver {
  
  // Need a handle to the app
  Context appContext;
  /**
   * The no-argument Handler binds to the looper of the thread that constructs this object, so
   * construct the resolver on the UI thread for the posted dialogs to run there.
   */
  Handler uiThread = new Handler();
  
  public ActionResolverAndroid(Context appcontext) {
    appContext = appcontext;
  }
  
  @Override
  public void openUri(String uri) {
    Uri myUri = Uri.parse(uri);
    // ACTION_VIEW lets Android pick whichever installed app handles the URI's scheme.
    Intent intent = new Intent(Intent.ACTION_VIEW, myUri);
    appContext.startActivity(intent);
  }
  
  /* (non-Javadoc)
   * @see utils.ActionResolver#isLiteVersion()
   */
  @Override
  public boolean isLiteVersion() {
    // Plain case-sensitive substring test: any package name containing "lite" anywhere counts as
    // the lite build.
    return appContext.getPackageName().contains("lite");
  }
  
  /* (non-Javadoc)
   * @see utils.ActionResolver#showAlertBox(java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public void showAlertBox(final String alertBoxTitle, final String alertBoxMessage, final String alertBoxButtonText) {
    // Posting rather than building inline means callers on a non-UI thread can still request a
    // dialog; the dialog appears some time after this method returns.
    uiThread.post(new Runnable() {
        public void run() {
            new AlertDialog.Builder(appContext)
            .setTitle(alertBoxTitle)
            .setMessage(alertBoxMessage)
            .setNeutralButton(alertBoxButtonText, new DialogInterface.OnClickListener() {
                // Empty handler: the neutral button only dismisses the dialog, which AlertDialog
                // does by default.
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            })
            .create().show();
        }
    });
}
  
  /* (non-Javadoc)
   * @see utils.ActionResolver#showFullVersionQuestion(java.lang.String)
   */
  @Override
  public void showFullVersionQuestion(final String notAvailableFunction) {
      uiThread.post(new Runnable() {
          public void run() {
              new AlertDialog.Builder(appContext)
              .setTitle("Sorry...")
              .setMessage(notAvailableFunction + " is not available in the lite version. Do you want to buy the full version to unlock this?")
              .setNegativeButton("No, thanks...", new DialogInterface.OnClickListener() {
                  
                  @Override
                  public void onClick(DialogInterface arg0, int arg1) {
                      
                  }
              })
              .setPositiveButton("Yes, please!", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                      // Reuses openUri, so the store listing opens through the same ACTION_VIEW
                      // intent.
                      openUri("market://details?id=jaldera.app");
                  }
              })
              .create().show();
          }
      });
  }

  @Override
  public String getPackageName() {
    return appContext.getPackageName();
  }
  
  @Override
  public void track(String site) {
    GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
    // A new session is started on every call, then dispatch sends the queued hit right away
    // instead of waiting for a batch.
    tracker.startNewSession("UA-00000000-0", appContext);
    // The site name is prefixed with a slash, so "options" is recorded as the page "/options".
    tracker.trackPageView("/" + site);
    tracker.dispatch();
  }
}
