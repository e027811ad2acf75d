/*
 * Lists the member's surveys from a local cache and refreshes that cache from the server when the
 * device is online. onCreate first checks that registration info is stored; if not, it shows a
 * logout dialog instead of loading. getSurveys either shows the cached list at once when offline,
 * or calls the external API with the member id from the token and the stored phone number, saves a
 * successful result through SurveySaver and redraws the list from that cache. Tapping a survey
 * opens SurveyInfoActivity, and a RESULT_OK for REFRESH_PAGE repeats the fetch.
 */
package io.zalnoria.activity.survey;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.zalnoria.R;
import io.zalnoria.activity.ManagementActivity;
import io.zalnoria.activity.SplashActivity;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.help.Helper;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.ServerErrorHandler;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.SurveySaver;
import io.zalnoria.help.constant.RequestCode;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;
import io.zalnoria.holder.SurveyListHolder;
import io.zalnoria.model.MemberResult;
import io.zalnoria.model.Survey;
import io.zalnoria.model.Surveys;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;
import io.zalnoria.view.CustomDialog;
import io.zalnoria.view.CustomToolbar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyActivity extends ManagementActivity {

    private RecyclerView recyclerView;
    /**
     * Created empty in initRecyclerView; updateSurveyList swaps its whole item list.
     */
    private MainAdapter adapter;
    /**
     * Found in initRecyclerView, so getSurveys must not run before it.
     */
    private ProgressBar progressBar;

    /**
     * Offline, the cached list is shown and no request is made. Online, the progress bar shows
     * while the call runs and the list is redrawn only after a successful response, so errors keep
     * what is on screen.
     */
    private void getSurveys() {
        if (!Helper.isOnline(this)) {
            updateSurveyList();
            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        // The member id comes from the stored token; RegisterInfo is read again here and used
        // without a null check, which onCreate performs before calling.
        String token = SharedPreference.getString(getApplicationContext(), "token", null);
        String memberId = new JWTSettings(getApplicationContext()).getMemberId(token);
        String registerInfo = SharedPreference.getString(getApplicationContext(), "RegisterInfo", null);
        MemberResult.MemberInfo memberInfo = new Gson().fromJson(registerInfo, MemberResult.MemberInfo.class);

        // A leading "98" is replaced by a single "0" before sending, e.g. "98912000" becomes
        // "0912000"; other numbers go unchanged.
        if (memberInfo.phoneNumber.startsWith("98")) {
            memberInfo.phoneNumber = new StringBuilder(memberInfo.phoneNumber)
                    .replace(0, 2, "0")
                    .toString();
        }

        Call<Surveys> call = MainServiceGenerator.createExternalService(APIService.class)
                .getSurveys(memberId, memberInfo.phoneNumber);
        // Retrofit runs the call off the main thread and delivers both callbacks on the main
        // thread, so views can be updated in them.
        call.enqueue(new Callback<Surveys>() {
            @Override
            public void onResponse(Call<Surveys> call, Response<Surveys> response) {
                getProgressBar(SurveyActivity.this).setVisibility(View.INVISIBLE);
                Surveys result;

                // Error responses are parsed into the same Surveys type, so a server error code
                // can still be read from them.
                if (response.isSuccessful()) result = response.body();
                else result = ServerErrorHandler.readErrorBody(response, Surveys.class);

                // result is null if the body or error body is empty, or the error body is not JSON.
                if (result == null) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_server_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // On success the server list replaces the stored one and the screen is rebuilt
                // from storage, not straight from the response; otherwise the error code is shown
                // as a dialog.
                if (result.success) {
                    new SurveySaver(getApplicationContext()).saveSurveyList(result.result.surveys);
                    refreshSurveyList(SurveyActivity.this);
                } else {
                    ServerErrorHandler.makeError(SurveyActivity.this, result.errorCode).show();
                }
            }

            @Override
            public void onFailure(Call<Surveys> call, Throwable t) {
                // Network or conversion failures only show a toast; the list stays as it was.
                t.printStackTrace();
                getProgressBar(SurveyActivity.this).setVisibility(View.INVISIBLE);

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_server_error),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initToolbar() {
        CustomToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnActionClickListener(new CustomToolbar.OnActionClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
    }

    /**
     * Sets up a vertical list with an empty adapter and finds the progress bar; onCreate calls it
     * before any fetch because getSurveys and updateSurveyList use both.
     */
    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler);
        progressBar = findViewById(R.id.progressBar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(),
                RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MainAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shown when no registration info is stored. Logout clears the default shared preferences and
     * opens SplashActivity; cancel leaves this screen. setCancelable(false) stops the dialog from
     * closing by back or an outside tap.
     */
    private void showErrorDialog() {
        CustomDialog customDialog = new CustomDialog();
        customDialog.setTitle(getResources().getString(R.string.error_occuring));
        customDialog.setCancelable(false);
        customDialog.setMessage(getResources().getString(R.string.message_error_userinfo));
        customDialog.setPositiveButton(getResources().getString(R.string.logout_appo), new CustomDialog.OnClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().clear().apply();
                Intent intent = new Intent(SurveyActivity.this, SplashActivity.class);
                startActivity(intent);
            }
        });
        customDialog.setNegativeButton(getResources().getString(R.string.cancel), new CustomDialog.OnClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                onBackPressed();
                dialog.cancel();
            }
        });
        customDialog.show(getSupportFragmentManager(), SurveyActivity.class.getSimpleName());
    }

    /**
     * Returns the given activity's progress bar; the Retrofit callbacks use it to hide the bar.
     */
    public static ProgressBar getProgressBar(SurveyActivity surveyActivity) {
        return surveyActivity.progressBar;
    }

    /**
     * Builds one SurveyListHolder per cached survey, in stored order, and replaces all adapter
     * items at once; an empty cache gives an empty list. Each holder's click opens
     * SurveyInfoActivity for its survey, ignoring the position.
     */
    private void updateSurveyList() {
        List<Survey> surveyList = new SurveySaver(getApplicationContext()).getSurveyList();
        ArrayList items = new ArrayList<>();
        for (int i = 0; i < surveyList.size(); i++) {
            Survey item = surveyList.get(i);
            SurveyListHolder surveyListHolder = new SurveyListHolder(item);
            surveyListHolder.setOnClickListener(new SurveyListHolder.OnClickListener() {
                @Override
                public void onClick(Survey survey, int position) {
                    SurveyInfoActivity.startActivity(SurveyActivity.this, survey);
                }
            });
            items.add(surveyListHolder);
        }
        adapter.replaceItems(items);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts; cancelled or other results leave the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 205 asks for the list to be reloaded when the started screen reports
                // RESULT_OK, from the server (which now has the answers) when online.
                case RequestCode.REFRESH_PAGE:
                    getSurveys();
                    break;
            }
        }
    }

    /**
     * Static wrapper the response callback uses to rebuild the list from the cache.
     */
    public static void refreshSurveyList(SurveyActivity surveyActivity) {
        surveyActivity.updateSurveyList();
    }

    /**
     * Back always finishes this activity; the toolbar action and the dialog's cancel button also
     * come through here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The layout, toolbar and list are set up first so the dialog or fetch can use them. A missing
     * RegisterInfo is read as null, which Gson turns into a null object, so loading stops with the
     * error dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ThemeSelector().chooseTheme(ThemeTypes.APPO_THEME, this);
        setContentView(R.layout.activity_survey);
        initToolbar();
        initRecyclerView();

        String registerInfo = SharedPreference.getString(getApplicationContext(), "RegisterInfo", null);
        MemberResult.MemberInfo memberInfo = new Gson().fromJson(registerInfo, MemberResult.MemberInfo.class);

        if (memberInfo == null) {
            showErrorDialog();
            return;
        }

        getSurveys();
    }
}
