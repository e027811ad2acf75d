/*
 * Shows a login form for one stored appo, sends the entered username and password to that appo's
 * login target, and on success saves the returned token and opens the appo's main page. The caller
 * passes only appId and versionId, and onCreate reloads the full LocalAppo from the database. The
 * Login settings in that record supply the field hints, the button text and the target. The send
 * button checks both fields, then sendLogin posts the form while a bouncing spinner sits on the
 * disabled button. The toolbar menu offers share, shortcut, info and network log screens for the
 * same appo.
 */
package io.zalnoria.activity.appo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.zalnoria.R;
import io.zalnoria.activity.ManagementActivity;
import io.zalnoria.activity.NetworkLogsActivity;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.AppoJWTSettings;
import io.zalnoria.help.ExceptionHandler;
import io.zalnoria.help.Helper;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.ShortcutHandler;
import io.zalnoria.help.constant.TargetHandler;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;
import io.zalnoria.model.AppoInfo;
import io.zalnoria.model.LoginResult;
import io.zalnoria.service.APIService;
import io.zalnoria.service.AppoServiceGenerator;
import io.zalnoria.view.AppMenu;
import io.zalnoria.view.CustomToolbar;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends ManagementActivity {

    public TextInputLayout usernameLayout;
    public TextInputEditText usernameEditText;
    public TextInputLayout passwordLayout;
    public TextInputEditText passwordEditText;
    /**
     * Login settings of the appo: optional hint and button labels and the target the form is
     * posted to; set in getIntentData before any view reads it.
     */
    private AppoInfo.Login login;
    /**
     * The appo being logged into; replaced by the copy returned from saveToken after a successful
     * login, so later steps see the stored token.
     */
    private LocalAppo localAppo;
    /**
     * Spinner drawable created and started once in initSendBtn, then attached to the button by
     * showLoading and removed by hideLoading.
     */
    private ThreeBounce buttonLoading;

    /**
     * Passes only the appo's appId and versionId as extras; getIntentData uses the pair as the key
     * to load the full record from the database.
     */
    public static void startActivity(Activity activity, LocalAppo localAppo) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("appId", localAppo.appId);
        intent.putExtra("versionId", localAppo.versionId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen before setContentView so the layout inflates with it; getIntentData
        // runs before initViews and initSendBtn because both read the login labels.
        new ThemeSelector().chooseTheme(ThemeTypes.APPO_THEME, LoginActivity.this);
        getIntentData();
        setContentView(R.layout.activity_login);
        initToolbar();
        initViews();
        initSendBtn();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String appId = bundle.getString("appId");
        String versionId = bundle.getString("versionId");
        // The lookup is a direct synchronous call, and getLogin is called on its result at once,
        // so a record matching both ids must exist.
        localAppo = AppoDatabase.getInstance(getApplicationContext()).getAppoDao().getAppo(appId, versionId);
        login = localAppo.getLogin();

    }

    private void initToolbar() {
        CustomToolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setOnActionClickListener(new CustomToolbar.OnActionClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        toolbar.getViewAction2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The logout entry is hidden on this screen; the remaining entries are dispatched
                // by view id below, and ids not listed are ignored.
                AppMenu appMenu = new AppMenu(LoginActivity.this, v, localAppo);
                appMenu.showAsDropDown(v);
                appMenu.visibleLogoutMenu(false);
                appMenu.setOnItemSelectedListener(new AppMenu.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(View view) {

                        switch (view.getId()) {
                            case R.id.lnr_share:
                                shareAppo();
                                break;
                            case R.id.lnr_shortcut:
                                addShortcutIcon();
                                break;
                            case R.id.lnr_info:
                                // Info and network log screens are opened for the same appId and
                                // versionId as this login.
                                AppoInfoActivity.startActivity(LoginActivity.this, localAppo.appId, localAppo.versionId);
                                break;
                            case R.id.lnr_requestReport:
                                NetworkLogsActivity.startActivity(LoginActivity.this, localAppo.appId, localAppo.versionId);
                                break;
                            default:
                                break;
                        }

                    }
                });
            }
        });
    }

    private void initViews() {
        usernameLayout = findViewById(R.id.inputLayout_username);
        usernameEditText = findViewById(R.id.edt_username);
        passwordLayout = findViewById(R.id.inputLayout_password);
        passwordEditText = findViewById(R.id.edt_password);

        // A null or empty label keeps the hint defined in the layout file.
        if (login.usernameLabel != null && !login.usernameLabel.equals(""))
            usernameLayout.setHint(login.usernameLabel);
        if (login.passwordLabel != null && !login.passwordLabel.equals(""))
            passwordLayout.setHint(login.passwordLabel);
    }

    private void initSendBtn() {
        final MaterialButton sendButton = findViewById(R.id.btn_send);

        buttonLoading = new ThreeBounce();
        buttonLoading.start();
        // Falls back to the sign_in string resource when no button label is configured.
        if (login.loginBtnLabel != null && !login.loginBtnLabel.equals(""))
            sendButton.setText(login.loginBtnLabel);
        else
            sendButton.setText(getResources().getString(R.string.sign_in));

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(LoginActivity.this);

                boolean username, password;

                // Both fields are checked before any error is set, so one click can flag both
                // empty fields at once; TextUtils.isEmpty only checks length, so a field holding
                // just spaces counts as filled.
                username = !(TextUtils.isEmpty(usernameEditText.getText().toString()));
                password = !(TextUtils.isEmpty(passwordEditText.getText().toString()));
                if (username && password) {

                    // Form fields are sent under the keys username and password, with the text
                    // exactly as typed.
                    HashMap<String, String> loginData = new HashMap<String, String>();
                    loginData.put("username", usernameEditText.getText().toString());
                    loginData.put("password", passwordEditText.getText().toString());
                    sendLogin(login.target, loginData, sendButton);
                } else {
                    if (!username)
                        usernameLayout.setError(getResources().getString(R.string.error_username));
                    if (!password)
                        passwordLayout.setError(getResources().getString(R.string.error_password));
                }
            }
        });
    }

    private void sendLogin(String target, HashMap<String, String> loginData, final MaterialButton sendButton) {
        // The member id is read from the main app token stored under the key token in shared
        // preferences, and is sent with the appo's versionId on each login request.
        String user = new JWTSettings(getApplicationContext()).getMemberId(SharedPreference.getString(getApplicationContext(), "token", null));
        showLoading(sendButton);
        APIService APIService = AppoServiceGenerator.createService(getApplicationContext(), APIService.class, localAppo);
        Call<LoginResult> loginCall;
        // ser_fake equal to 1 routes the same arguments to the fake login endpoint; any other
        // value uses the real one.
        if (localAppo.ser_fake == 1)
            loginCall = APIService.sendFakeLogin(target, user, localAppo.versionId, loginData);
        else
            loginCall = APIService.sendLogin(target, user, localAppo.versionId, loginData);
        loginCall.enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {

                // The spinner is removed first on every response, success or error, so the button
                // becomes usable again.
                hideLoading(sendButton);
                LoginResult loginResult = response.body();
                if (response.isSuccessful()) {
                    AppoJWTSettings settings = new AppoJWTSettings(getApplicationContext(), localAppo);
                    // saveToken stores the returned JWT for this appo and returns the updated
                    // LocalAppo, which is then passed to the main page.
                    localAppo = settings.saveToken(loginResult.jwt);
                    goToFormActivity(localAppo);

                } else {
                    // A server error message in the parsed body is preferred; otherwise Helper
                    // builds the toast text from the raw error body.
                    if (loginResult != null && loginResult.err != null) {
                        Toast.makeText(getApplicationContext(), loginResult.err, Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(getApplicationContext(), Helper.getErrorBody(getApplicationContext(), response.errorBody()), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                t.printStackTrace();
                // Network or conversion failures become a toast through ExceptionHandler, and the
                // button is re-enabled afterwards.
                ExceptionHandler handler = new ExceptionHandler(getApplicationContext(), t);
                handler.showToast();
                hideLoading(sendButton);
            }
        });

    }

    private void goToFormActivity(LocalAppo localAppo) {
        // finish removes the login screen from the back stack, so going back from the main page
        // does not return here.
        new TargetHandler(LoginActivity.this, localAppo).gotoMainPage();
        finish();
    }

    private void showLoading(MaterialButton button) {
        // Both clickable and enabled are turned off so a second tap cannot enqueue another login
        // while one is in flight.
        button.setClickable(false);
        button.setEnabled(false);
        // setCompoundDrawables draws a drawable at its own bounds, so the spinner gets an 80 by 80
        // pixel box before it is attached at the start of the button.
        buttonLoading.setBounds(0, 0, 80, 80);
        buttonLoading.setColor(R.attr.colorPrimary);
        button.setCompoundDrawables(buttonLoading, null, null, null);
    }

    private void hideLoading(MaterialButton button) {
        button.setClickable(true);
        button.setEnabled(true);
        // Passing null for all four sides removes the spinner from the button.
        button.setCompoundDrawables(null, null, null, null);
    }

    private void shareAppo() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // With a link, the shared text names the server address after an @ and ends with the link;
        // without one, only the first string and a trailing space are sent.
        if (localAppo.link != null)
            sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.UseAppo) + " @" + localAppo.ser_address + " " + getResources().getString(R.string.UseAppo3) + " " + localAppo.link);
        else
            sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.UseAppo) + " ");
        sendIntent.setType("text/plain");
        // The chooser lets the user pick the app that receives the plain text; its title is the
        // noApp string.
        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.noApp)));
    }

    private void addShortcutIcon() {
        // ShortcutHandler is given this appo and adds its shortcut.
        ShortcutHandler sh = new ShortcutHandler(getApplicationContext(), localAppo);
        sh.addShortcut();

    }
}
