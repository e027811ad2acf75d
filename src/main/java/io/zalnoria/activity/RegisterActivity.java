package io.zalnoria.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import io.zalnoria.R;
import io.zalnoria.help.ExceptionHandler;
import io.zalnoria.help.Helper;
import io.zalnoria.help.UniqueIdHandler;
import io.zalnoria.help.ZalnoriaErrorHandler;
import io.zalnoria.help.constant.IntentKeys;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;
import io.zalnoria.model.DeviceInfo;
import io.zalnoria.model.MemberResult;
import io.zalnoria.model.RegisterInfo;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;
import io.zalnoria.view.AppToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration form. The server sends a code to the mobile number, and VerifyCodeActivity is
 * opened with the same RegisterInfo as JSON under "registrationInfo". VerifyCodeActivity's
 * "change number" comes back here with that extra, and the form is filled from it.
 */
public class RegisterActivity extends ManagementActivity {
    private TextInputLayout inputLayout_fullname, inputLayout_mobile;
    private TextInputEditText edt_fullname, edt_mobile, edt_nationalcode, edt_email;
    private MaterialButton btn_send;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen before setContentView so the form is inflated with it.
        new ThemeSelector().chooseTheme(ThemeTypes.ZALNORIA_THEME, this);
        statusBar();
        setContentView(R.layout.activity_register);
        initView();
        // This must come after initView, because it fills the fields that initView looked up.
        getIntentData();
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
        inputLayout_fullname = findViewById(R.id.inputLayout_fullname);
        inputLayout_mobile = findViewById(R.id.inputLayout_mobile);
        edt_fullname = findViewById(R.id.edt_fullname);
        edt_mobile = findViewById(R.id.edt_mobile);
        edt_nationalcode = findViewById(R.id.edt_nationalcode);
        edt_email = findViewById(R.id.edt_email);
        progressBar = findViewById(R.id.progressBar);
        btn_send = findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRegisterInfo();
            }
        });
    }

    /**
     * Splash and the error handler start this screen without extras; only "change number" brings
     * the earlier entries back.
     */
    private void getIntentData() {
        // With no extra the value is null and the form stays empty.
        String json = getIntent().getStringExtra(IntentKeys.REGISTERATION_INFO);
        if (json == null) return;
        // A field missing from the JSON stays null, and setText(null) shows an empty field.
        RegisterInfo registerInfo = new Gson().fromJson(json, RegisterInfo.class);
        edt_fullname.setText(registerInfo.fullname);
        edt_mobile.setText(registerInfo.mobile);
        edt_nationalcode.setText(registerInfo.nationalcode);
        edt_email.setText(registerInfo.email);
    }

    /**
     * Name and mobile are required; the mobile is where the code goes and VerifyCodeActivity shows
     * it.
     */
    private boolean checkInputs() {
        boolean valid = true;
        // Old errors are cleared first, so a field that has been fixed since the last try loses
        // its message.
        inputLayout_fullname.setError(null);
        inputLayout_mobile.setError(null);
        // trim() makes a field holding only spaces count as empty.
        if (edt_fullname.getText().toString().trim().isEmpty()) {
            inputLayout_fullname.setError(getResources().getString(R.string.register_error_required));
            valid = false;
        }
        // There is no early return, so both missing fields are marked in one pass.
        if (edt_mobile.getText().toString().trim().isEmpty()) {
            inputLayout_mobile.setError(getResources().getString(R.string.register_error_required));
            valid = false;
        }
        return valid;
    }

    private void sendRegisterInfo() {
        Helper.hideKeyboard(this);
        if (!checkInputs()) return;

        // This is final so the callback can send this same object to VerifyCodeActivity.
        final RegisterInfo registerInfo = new RegisterInfo();
        registerInfo.fullname = edt_fullname.getText().toString().trim();
        registerInfo.mobile = edt_mobile.getText().toString().trim();
        registerInfo.nationalcode = edt_nationalcode.getText().toString().trim();
        // Blank optional fields are sent as "" rather than null.
        registerInfo.email = edt_email.getText().toString().trim();
        registerInfo.uniqueId = new UniqueIdHandler(this).getUinquId();
        registerInfo.deviceInfo = new DeviceInfo(this);

        // The button stays disabled until a response or failure, so a second tap cannot send a
        // duplicate request. Both callbacks call hideLoading.
        showLoading();
        MainServiceGenerator.createService(APIService.class).sendRegisterInfo("member/register", registerInfo).enqueue(new Callback<MemberResult>() {
            @Override
            public void onResponse(Call<MemberResult> call, Response<MemberResult> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    MemberResult result = response.body();
                    // Same success rule as VerifyCodeActivity: Result true or ok "1".
                    if (result.Result || "1".equals(result.ok)) {
                        Intent intent = new Intent(getApplicationContext(), VerifyCodeActivity.class);
                        intent.putExtra(IntentKeys.REGISTERATION_INFO, new Gson().toJson(registerInfo));
                        startActivity(intent);
                        // This form is finished, so "change number" reopens it from the extra
                        // instead of going back to it.
                        finish();
                    } else if (result.Message != null) {
                        new AppToast(RegisterActivity.this).showMessage(result.Message, Toast.LENGTH_SHORT, AppToast.ERROR);
                    } else if (result.err != null) {
                        ZalnoriaErrorHandler.showMessage(RegisterActivity.this, result.err);
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MemberResult> call, Throwable t) {
                t.printStackTrace();
                hideLoading();
                new ExceptionHandler(getApplicationContext(), t).showToast();
            }
        });
    }

    private void showLoading() {
        btn_send.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        btn_send.setEnabled(true);
        progressBar.setVisibility(View.GONE);
    }
}
