/*
 * Adds a home-screen shortcut for a stored appo that reopens FormActivity with the appo's ids and
 * its main view serialized as XML. The constructor only stores the context and entity. addShortcut
 * does all the work and sends a launcher broadcast.
 */
package io.zalnoria.help;

import android.content.Context;
import android.content.Intent;

import io.zalnoria.R;
import io.zalnoria.activity.appo.FormActivity;
import io.zalnoria.database.entity.LocalAppo;

import java.io.ByteArrayOutputStream;

import org.simpleframework.xml.core.Persister;

public class ShortcutHandler {
  public Context context;
  public LocalAppo localAppo;

  public ShortcutHandler(Context context, LocalAppo localAppo) {
    this.context = context;
    this.localAppo = localAppo;
  }

  public void addShortcut() {
    Intent shortcutIntent = new Intent(context, FormActivity.class);
    shortcutIntent.setAction(Intent.ACTION_MAIN);
    // The shortcut carries what FormActivity reads: the appo and its start page.
    shortcutIntent.putExtra("serviceId", localAppo.appId);
    shortcutIntent.putExtra("appId", localAppo.appId);
    shortcutIntent.putExtra("versionId", localAppo.versionId);
    ByteArrayOutputStream form = new ByteArrayOutputStream();
    try {
      // If Simple XML serialization throws, the trace is printed and whatever bytes were written,
      // possibly none, still go out as the Form extra.
      new Persister().write(localAppo.getMainView(), form);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // toString() decodes the bytes with the platform default charset.
    shortcutIntent.putExtra("Form", form.toString());

    Intent intent = new Intent();
    intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
    intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, localAppo.name);
    intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
      Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_launcher));

    // This broadcast action only takes effect on launchers that handle INSTALL_SHORTCUT, and it
    // needs the matching launcher permission declared by the app.
    intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    context.sendBroadcast(intent);
  }
}
