/*
 * Shows the welcome dialog only on the first run, then stores a preference flag so later runs do
 * nothing.
 */
package io.zalnoria.dialog;

import io.zalnoria.help.SharedPreference;

public class WelcomeMessageRunnable implements Runnable {

    public WelcomeDialog welcomeDialog;

    @Override
    public void run() {
        // welcomeDialog must be assigned before run, since its context is read here.
        if (!SharedPreference.getBoolean(welcomeDialog.getContext(), "WelcomeMessage", false)) {
            welcomeDialog.show();
            SharedPreference.putBoolean(welcomeDialog.getContext(), "WelcomeMessage", true);
        }
    }
}
