/*
 * Decides whether a required major version is newer than the installed app's version name, and
 * uses "1" as the installed version when the package info can't be read.
 */
package io.zalnoria.help;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vdurmont.semver4j.Semver;

public class AppoVersionHandler {
    public Context context;

    public AppoVersionHandler(Context context) {
        this.context = context;
    }

    public boolean needsUpdate(String currentVersion) {

        String current_version_name = null;
        try {

            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);

            current_version_name = info.versionName;


        } catch (Exception e) {
            e.printStackTrace();

            current_version_name = "1";
        }

        boolean need_update = false;

        // if the target version is superior, we set needupdate to true
        try {
            // A bare major number becomes a full version, so "3" is checked as "3.0.0" against an
            // installed "2.4.1" and gives true; any parse failure leaves the result false.
            Semver semVer = new Semver( currentVersion + ".0.0", Semver.SemverType.LOOSE);
            need_update = semVer.isGreaterThan( current_version_name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return need_update;
    }
}
