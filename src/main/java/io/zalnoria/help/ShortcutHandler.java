package io.zalnoria.help;

import android.content.Context;
import android.content.Intent;

import io.zalnoria.R;
import io.zalnoria.activity.appo.FormActivity;
import io.zalnoria.database.entity.LocalAppo;

public class ShortcutHandler {
  public Context context;
  public LocalAppo localAppo;

  public ShortcutHandler(Context context, LocalAppo localAppo) {
    this.context = context;
    this.localAppo = localAppo;
  }

  /**
   * Asks the launcher to pin a home-screen icon by broadcast. Only launchers that accept the
   * INSTALL_SHORTCUT action react to it; no result comes back.
   */
  public void addShortcut() {
    Intent shortcutIntent = new Intent(context, FormActivity.class);
    shortcutIntent.setAction(Intent.ACTION_MAIN);

    Intent intent = new Intent();
    intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
    intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, localAppo.name);
    intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
      Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_launcher));

    intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    // This extra is put on the broadcast request, not on shortcutIntent.
    intent.putExtra("serviceId", localAppo.appId);
    context.sendBroadcast(intent);
  }
}
