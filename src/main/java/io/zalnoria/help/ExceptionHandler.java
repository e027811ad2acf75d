/*
 * Maps a network Throwable to a localized message from string resources and can show that message
 * in a custom long toast. parseError is static and reads one static Context shared by every
 * instance. Each constructor overwrites that Context, so the most recently built handler decides
 * which resources all later calls use. showToast inflates R.layout.view_toast, puts the parsed
 * text into its txt_message view and shows it.
 */
package io.zalnoria.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import io.zalnoria.R;
import io.zalnoria.app.App;

import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

public class ExceptionHandler {

    /**
     * Starts as App.context when the class loads, so parseError works before any handler is built;
     * either constructor replaces it for every caller.
     */
    private static Context context = App.context;
    /**
     * Stays null when the one-argument constructor is used, and showToast then shows the default
     * message.
     */
    private Throwable t;

    public ExceptionHandler(Context ct) {
        context = ct;

    }

    /**
     * Tests the throwable against each exception type in turn and returns the first match's
     * string. Anything unmatched, including null, keeps the UnknownHostException text set first.
     * ConnectException, NoRouteToHostException, PortUnreachableException and BindException all
     * extend SocketException, so they are tested before the SocketException branch: a
     * ConnectException, for example, gets the refuse_connection string rather than the generic
     * socket one.
     */
    public static String parseError(Throwable t) {

        String message = context.getResources().getString(R.string.UnknownHostException);


        if (t instanceof BindException) {
            message = context.getResources().getString(R.string.port_is_in_use);
        } else if (t instanceof ConnectException) {
            message = context.getResources().getString(R.string.refuse_connection);
        } else if (t instanceof HttpRetryException) {
            message = context.getResources().getString(R.string.HttpRetryException);
        } else if (t instanceof MalformedURLException) {
            message = context.getResources().getString(R.string.MalformedURLException);
        } else if (t instanceof NoRouteToHostException) {
            message = context.getResources().getString(R.string.NoRouteToHostException);
        } else if (t instanceof PortUnreachableException) {
            message = context.getResources().getString(R.string.PortUnreachableException);
        } else if (t instanceof ProtocolException) {
            message = context.getResources().getString(R.string.ProtocolException);
        } else if (t instanceof SocketException) {
            message = context.getResources().getString(R.string.SocketException);
        } else if (t instanceof SocketTimeoutException) {
            message = context.getResources().getString(R.string.SocketTimeoutException);
        } else if (t instanceof UnknownHostException) {
            message = context.getResources().getString(R.string.UnknownHostException);
        } else if (t instanceof UnknownServiceException) {
            message = context.getResources().getString(R.string.UnknownServiceException);
        } else if (t instanceof URISyntaxException) {
            message = context.getResources().getString(R.string.URISyntaxException);
        } else if (t instanceof URISyntaxException) {
            message = context.getResources().getString(R.string.URISyntaxException);
        }

        return message;
    }

    public void showToast() {
        Toast toast = new Toast(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_toast, null);
        TextView txt_message = v.findViewById(R.id.txt_message);
        txt_message.setText(parseError(t));

        toast.setView(v);
        toast.setDuration(Toast.LENGTH_LONG);

        toast.show();
    }

    public ExceptionHandler(Context ct, Throwable tt) {
        context = ct;
        this.t = tt;

    }


}
