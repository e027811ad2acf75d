/*
 * Shows the problem-report screen for one appo, titling it with the report_problems text followed
 * by the appo's name.
 */
package io.zalnoria.activity.appo;

import android.os.Bundle;
import android.widget.TextView;

import io.zalnoria.R;
import io.zalnoria.activity.ManagementActivity;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;

public class ReportActivity extends ManagementActivity {
    public LocalAppo appo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ThemeSelector().chooseTheme(ThemeTypes.ZALNORIA_THEME, ReportActivity.this);

        setContentView(R.layout.activity_report);

        // Unlike the other appo screens, this one receives the appo as a Serializable extra under
        // the key Service.
        appo = (LocalAppo) getIntent().getSerializableExtra("Service");
        ((TextView) (findViewById(R.id.reportAppName))).setText(getResources().getString(R.string.report_problems) + " " + appo.name);
    }
}
