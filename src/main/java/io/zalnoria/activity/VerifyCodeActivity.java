/*
 * Drives a four-digit one-time-code screen for a member registration passed in as JSON. onCreate
 * reads the RegisterInfo from the intent before inflating the layout, because initView shows its
 * mobile number and later requests send it. sendVerifyCode runs from the send button, or
 * automatically once the pin field holds four characters, which also happens when the SMS
 * Retriever broadcast fills the field. A 60-second countdown hides the resend link until it ends,
 * and resending posts the registration again and restarts the countdown. On a positive
 * verification the returned member data and token are stored and MainActivity replaces this
 * screen.
 */
package io.zalnoria.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.zalnoria.R;
import io.zalnoria.help.Helper;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;
import io.zalnoria.model.MainResult;
import io.zalnoria.model.MemberResult;
import io.zalnoria.model.RegisterInfo;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;
import io.zalnoria.service.SmsBroadcastReceiver;
import io.zalnoria.view.PinEntryEditText;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyCodeActivity extends ManagementActivity {
	private MaterialButton btn_send;
	private ThreeBounce buttonLoading;
	private RegisterInfo registerInfo;
	private PinEntryEditText edt_pin;
	private SmsBroadcastReceiver smsBroadcastReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new ThemeSelector().chooseTheme(ThemeTypes.ZALNORIA_THEME, this);
		statusBar();
		// getIntentData must run before initView, which reads registerInfo.mobile; in the other
		// order registerInfo would still be null there.
		getIntentData();
		setContentView(R.layout.activity_verify_code);
		initView();
		startSMSListener();
		initTimer();
		iniSendButton();
		initAppVersion();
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

	/**
	 * Rebuilds the RegisterInfo from the "registrationInfo" extra with Gson; the same key and JSON
	 * form are used when handing the info back to RegisterActivity.
	 */
	private void getIntentData() {
		Bundle bundle = getIntent().getExtras();
		registerInfo = new Gson().fromJson(bundle.getString("registrationInfo"), new TypeToken<RegisterInfo>() {
		}.getType());
	}

	/**
	 * A code whose length is not exactly 4 is dropped without a message, so "123" only hides the
	 * keyboard. Otherwise otp, mobile and uniqueId are posted to member/verifyMember, and the
	 * button stays disabled through showLoading until either callback calls hideLoading.
	 */
	private void sendVerifyCode() {
		Helper.hideKeyboard(this);
		btn_send.setActivated(false);
		String code = edt_pin.getText().toString();
		if (code.length() == 4) {
			HashMap<String, String> postMap = new HashMap<>();
			postMap.put("otp", code);
			postMap.put("mobile", registerInfo.mobile);
			postMap.put("uniqueId", registerInfo.uniqueId);
			showLoading(btn_send);
			APIService apiService = MainServiceGenerator.createService(APIService.class);
			apiService.sendVerifyCode("member/verifyMember", null, postMap).enqueue(new Callback<MemberResult>() {
				@Override
				public void onResponse(Call<MemberResult> call, Response<MemberResult> response) {
					hideLoading(btn_send);
					if (response.isSuccessful()) {
						MemberResult result = response.body();
						// A body counts as a rejection only when Result is false and ok is not
						// "1"; either flag alone accepts it, so Result=false with ok="1" goes on
						// to MainActivity. The toast shows Message and falls back to err when
						// Message is null.
						if (!result.Result && !result.ok.equals("1")) {
							Toast.makeText(getApplicationContext(), result.Message != null ? result.Message : result.err, Toast.LENGTH_SHORT).show();
						} else {

							// The whole res object is stored as JSON under "RegisterInfo" and its
							// token separately under "token", both before MainActivity starts.
							SharedPreference.puString(getApplicationContext(), "RegisterInfo", new Gson().toJson(result.res));
							SharedPreference.puString(getApplicationContext(), "token", result.res.token);
							Intent intent = new Intent(getApplicationContext(), MainActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
							// finish takes this screen off the back stack, so pressing back in
							// MainActivity does not return to code entry.
							finish();
							socketSettings(getApplicationContext());
						}
					} else {
						try {
							// errorBody().string() reads the raw error body, and the catch keeps a
							// read failure from escaping the callback.
							Toast.makeText(getApplicationContext(), response.errorBody().string(), Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onFailure(Call<MemberResult> call, Throwable t) {
					t.printStackTrace();
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
					hideLoading(btn_send);
				}
			});
		}
	}

	private void socketSettings(Context context) {
	}

	/**
	 * buttonLoading is a single ThreeBounce drawable, started once here and reused by showLoading
	 * for both the verify and the resend requests.
	 */
	private void iniSendButton() {
		btn_send = findViewById(R.id.btn_send);
		buttonLoading = new ThreeBounce();
		buttonLoading.start();
		btn_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendVerifyCode();
			}
		});
	}

	@SuppressLint("SetTextI18n")
	private void initAppVersion() {
		TextView txt_appVersion = findViewById(R.id.txt_appVersion);
		txt_appVersion.setText("v 2.0.185");
	}

	private void initView() {
		edt_pin = findViewById(R.id.edt_pin);
		ImageView img_clearCode = findViewById(R.id.img_clearCode);
		LinearLayout lnr_changeNumber = findViewById(R.id.lnr_changeNumber);
		TextView txt_number = findViewById(R.id.txt_number);
		edt_pin.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Fires on every edit that leaves exactly four characters, including text set by
				// the SMS listener, so the user need not press the button.
				if (edt_pin.getText().length() == 4) {
					sendVerifyCode();
				}
			}
		});

		img_clearCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the field runs afterTextChanged with length 0, which does not submit.
				edt_pin.setText("");
			}
		});

		txt_number.setText(registerInfo.mobile);
		lnr_changeNumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hands the current registration back as JSON under the same extra key this screen
				// reads, then finishes so this screen is not left behind it.
				Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
				intent.putExtra("registrationInfo", new Gson().toJson(registerInfo));
				startActivity(intent);
				finish();
			}
		});

	}

	/**
	 * Paired with showLoading around each request: the button is disabled and shows the spinner
	 * only while a call is in flight, and removing the compound drawable restores the plain
	 * button.
	 */
	private void hideLoading(MaterialButton materialButton) {
		materialButton.setClickable(true);
		materialButton.setEnabled(true);
		materialButton.setCompoundDrawables(null, null, null, null);
	}

	private void showLoading(MaterialButton materialButton) {
		materialButton.setClickable(false);
		materialButton.setEnabled(false);
		// Compound drawables need explicit bounds to be drawn; 80 by 80 sets the spinner size in
		// pixels.
		buttonLoading.setBounds(0, 0, 80, 80);
		buttonLoading.setColor(R.attr.colorPrimary);
		materialButton.setCompoundDrawables(buttonLoading, null, null, null);
	}

	private void initTimer() {
		TextView txt_resend = findViewById(R.id.txt_resend);
		TextView txt_timer = findViewById(R.id.txt_timer);
		LinearLayout linearTimer = findViewById(R.id.linearTimer);
		// Counts 60000 ms down in 1000 ms steps; onTick turns the remaining milliseconds into
		// whole seconds, so 59400 ms shows as 59.
		new CountDownTimer(60000L, 1000) {
			public void onTick(long millisUntilFinished) {
				long timerLeft = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
				txt_timer.setText(timerLeft + "  " + getResources().getString(R.string.second));
				txt_timer.setVisibility(View.VISIBLE);
				linearTimer.setVisibility(View.VISIBLE);
				txt_resend.setVisibility(View.GONE);
			}

			// The resend link becomes visible only when the countdown ends, so it cannot be
			// pressed while the timer row is showing.
			public void onFinish() {
				txt_timer.setText("");
				txt_resend.setVisibility(View.VISIBLE);
				txt_timer.setVisibility(View.GONE);
				linearTimer.setVisibility(View.GONE);
			}
		}.start();
		txt_resend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The pin is cleared before resending so that a code typed earlier is not left in
				// the field.
				edt_pin.setText("");
				sendRegisterInfo(registerInfo, txt_resend);
			}
		});
	}

	/**
	 * Posts the full registration again to member/register. Every outcome, including a network
	 * failure, calls initTimer, which hides the resend link and starts a fresh 60-second
	 * countdown. A successful body changes nothing else on screen, and a rejected one shows its
	 * Message.
	 */
	private void sendRegisterInfo(RegisterInfo registerInfo, TextView txt_resend) {
		showLoading(btn_send);
		MainServiceGenerator.createService(APIService.class).sendRegisterInfo("member/register", registerInfo).enqueue(new Callback<MemberResult>() {
			@Override
			public void onResponse(Call<MemberResult> call, Response<MemberResult> response) {
				hideLoading(btn_send);
				if (response.isSuccessful()) {
					MainResult result = response.body();
					if (result.Result || result.ok.equals("1")) {

					} else {
						Toast.makeText(getApplicationContext(), result.Message, Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
				}
				initTimer();

			}

			@Override
			public void onFailure(Call<MemberResult> call, Throwable t) {
				t.printStackTrace();
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_server_error), Toast.LENGTH_SHORT).show();
				initTimer();
				hideLoading(btn_send);
			}
		});
	}

	/**
	 * Starts the SMS Retriever client, then registers SmsBroadcastReceiver on the application
	 * context for SMS_RETRIEVED_ACTION. A delivered code is written into edt_pin, and the text
	 * watcher submits it when it has four characters.
	 */
	public void startSMSListener() {
		SmsRetrieverClient mClient = SmsRetriever.getClient(this);
		Task<Void> mTask = mClient.startSmsRetriever();
		mTask.addOnSuccessListener(new OnSuccessListener<Void>() {
			@Override
			public void onSuccess(Void aVoid) {
			}
		});
		mTask.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(@NonNull Exception e) {
			}
		});

		smsBroadcastReceiver = new SmsBroadcastReceiver();

		// set google OTP interface
		smsBroadcastReceiver.setOnOtpListeners(new SmsBroadcastReceiver.OtpReceivedInterface() {
			@Override
			public void onOtpReceived(String otp) {
				// otp received
				edt_pin.setText(otp);
			}

			@Override
			public void onOtpTimeout() {

			}
		});

		// Register broadcast smsBroadcastReceiver
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
		getApplicationContext().registerReceiver(smsBroadcastReceiver, intentFilter);
	}
}
