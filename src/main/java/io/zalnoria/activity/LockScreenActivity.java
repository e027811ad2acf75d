package io.zalnoria.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import io.zalnoria.R;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.SharedKeys;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;
import io.zalnoria.view.PinEntryEditText;

/**
 * Asks for the PIN stored under "lockScreen" before the home screen opens. SplashActivity starts
 * it only when such a PIN exists; the "mode" extra it adds is not read, every start checks the
 * PIN.
 */
public class LockScreenActivity extends ManagementActivity {
    private PinEntryEditText edt_pin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be chosen before setContentView, because the layout is inflated with
        // the theme that is active at that moment.
        new ThemeSelector().chooseTheme(ThemeTypes.ZALNORIA_THEME, this);
        statusBar();
        setContentView(R.layout.activity_lock_screen);
        initView();
    }

    private void statusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // draw the layout behind a transparent status bar
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initView() {
        edt_pin = findViewById(R.id.edt_pin);
        MaterialButton btn_send = findViewById(R.id.btn_send);
        // A full 4-digit entry is checked at once, as the code field of VerifyCodeActivity does.
        edt_pin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length is exactly 4, so a 5th character does not trigger a check. Clearing
                // the field after a wrong PIN brings the length to 0, so the refusal does not run
                // again.
                if (s.length() == 4) checkPin();
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPin();
            }
        });
    }

    /**
     * The right PIN opens MainActivity and closes this screen; a wrong one is refused and the
     * field is cleared for another try.
     */
    private void checkPin() {
        // With no stored PIN, equals(null) is false, so every entry is refused.
        String pin = SharedPreference.getString(getApplicationContext(), SharedKeys.LOCK_SCREEN, null);
        String entered = edt_pin.getText().toString();
        if (entered.equals(pin)) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            // This screen is finished so that Back from MainActivity does not return to the PIN
            // prompt.
            finish();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.lock_screen_wrong_pin), Toast.LENGTH_SHORT).show();
            edt_pin.setText("");
        }
    }
}
