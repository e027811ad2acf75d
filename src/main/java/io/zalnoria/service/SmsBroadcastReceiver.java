package io.zalnoria.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast and hands the 4-digit code found in the message to the
 * listener. It is registered in code (VerifyCodeActivity) after startSmsRetriever, so it needs no
 * manifest entry.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    /**
     * Four digits with no digit on either side, so longer numbers in the text are skipped.
     */
    private static final Pattern OTP_PATTERN = Pattern.compile("(?<!\\d)\\d{4}(?!\\d)");

    /**
     * Null until set; both callbacks are skipped while it is null.
     */
    private OtpReceivedInterface otpReceivedInterface;

    public void setOnOtpListeners(OtpReceivedInterface otpReceivedInterface) {
        this.otpReceivedInterface = otpReceivedInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions, and intents without extras or a status, return without calling the
        // listener.
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) return;

        // Only SUCCESS and TIMEOUT reach the listener; any other status code is dropped.
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                if (message == null) return;
                // find() takes the first match. For "Code 1234, ref 987654" it yields "1234",
                // since the six-digit number cannot match.
                Matcher matcher = OTP_PATTERN.matcher(message);
                // A message without a 4-digit code is ignored.
                if (matcher.find() && otpReceivedInterface != null) {
                    otpReceivedInterface.onOtpReceived(matcher.group());
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                // The retriever waits about 5 minutes for the message.
                if (otpReceivedInterface != null) otpReceivedInterface.onOtpTimeout();
                break;
        }
    }

    public interface OtpReceivedInterface {
        void onOtpReceived(String otp);

        void onOtpTimeout();
    }
}
