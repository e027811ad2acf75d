/*
 * Builds a search form dialog whose inputs fill one GetTaskListByUserIdRequest as the user edits
 * them. The progress spinner maps chosen labels back to their keys in processId, the title watcher
 * copies text into subject, and four Persian date pickers convert picks to Gregorian strings in
 * the creation and instance date fields. Typing in the owner field sends a remote user lookup that
 * adds id-to-name pairs to userNames and refreshes the suggestions. The owner id and request
 * number are only resolved when GetParams is called, so it should be read after editing ends.
 * GetBtn_send exposes the send button so a caller can attach its own action.
 */
package io.zalnoria.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.anurag.multiselectionspinner.MultiSelectionSpinnerDialog;
import com.mapbox.mapboxsdk.Mapbox;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import io.zalnoria.R;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.holder.JalaliCalc;
import io.zalnoria.model.tasklist.GetTaskListByUserIdRequest;
import io.zalnoria.model.tasklist.GetUsersRequest;
import io.zalnoria.model.tasklist.GetUsersResponse;
import io.zalnoria.model.tasklist.User;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchDialog {

    /**
     * The single request object that every listener writes into and that getSearchRequest and
     * GetParams both return, so a holder of it sees later edits.
     */
    private GetTaskListByUserIdRequest getTaskListByUserIdRequest;
    private Dialog dialog;
    private CustomMultiSpinner msp_select_progress;
    private TextView txt_instance_date_from, txt_instance_date_to, txt_date_from, txt_date_to;
    private EditText edt_request_number, edt_title;
    private Button btn_send, btn_cancel;
    private Typeface tf;
    private Activity activity;
    public AutoCompleteTextView edt_owner;
    /**
     * Holds id-to-name pairs from every lookup; entries are added but never removed, so names from
     * earlier searches stay suggested and stay matchable in GetParams.
     */
    public HashMap<String, String> userNames = new HashMap<>();


    /**
     * progress maps process id to display label; only labels are shown, and ids are recovered by
     * value when the selection changes.
     */
    public SearchDialog(Activity activity, HashMap<String, String> progress) {
        this.activity = activity;

        getTaskListByUserIdRequest = new GetTaskListByUserIdRequest();
        tf = Typeface.createFromAsset(Mapbox.getApplicationContext().getAssets(), "font/shabnam.ttf");

        // The spinner listener replaces this list with the ids of each new selection.
        getTaskListByUserIdRequest.processId = new ArrayList<>();


        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_search);
        // The dialog fills the screen width and is as tall as its content; back dismisses it, but
        // a touch outside does not.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);


        btn_cancel = dialog.findViewById(R.id.btn_cancel);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        edt_owner = dialog.findViewById(R.id.edt_owner);


        edt_owner.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // A lookup starts only when the text has more than two characters, and
                        // every further edit sends another request; picking a suggestion also
                        // changes the text and so triggers one.
                        if(edt_owner.getText().toString().length() > 2) {
                            doSearch(edt_owner.getText().toString(), edt_owner);
                        }
                    }
                }

        );


        msp_select_progress = dialog.findViewById(R.id.msp_select_progress);


        // Labels appear in the map's iteration order, which a HashMap does not fix.
        ArrayList<String> items = new ArrayList<>(progress.values());

        msp_select_progress.setAdapterWithOutImage(dialog.getContext(), items, new MultiSelectionSpinnerDialog.OnMultiSpinnerSelectionListener() {
            @Override
            public void OnMultiSpinnerItemSelected(List<String> selectedItems) {
                // processId is rebuilt on each callback, so it holds exactly the latest selection
                // instead of adding to earlier ones.
                getSearchRequest().processId = new ArrayList<>();

                // Relative compound drawables need API 17; on older versions the arrow icon is
                // left as it was.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                    getSelectProgressSpinner().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_white_arrow_drop_down_24, 0);
                }

                if (selectedItems.size() > 0) {


                    // Reverse lookup by label: every key whose label equals a selected item is
                    // added, so two ids sharing a label are both sent. Example: progress
                    // {"7":"Open","9":"Done"} with selection ["Done"] gives processId ["9"].
                    for (Map.Entry<String, String> entry : progress.entrySet()) {

                        for (String selectedItem : selectedItems) {

                            if (entry.getValue().equals(selectedItem)) {

                                getSearchRequest().processId.add(entry.getKey());
                            }
                        }
                    }


                } else {


                    // An empty selection switches the arrow back to the dark icon.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                        getSelectProgressSpinner().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_black_24dp, 0);
                    }
                }

            }
        });

        msp_select_progress.setTypeface(tf);

        msp_select_progress.initMultiSpinner(dialog.getContext(), msp_select_progress);

        msp_select_progress.setBackground(dialog.getContext().getResources().getDrawable(R.drawable.bg_grey_outline));


        edt_title = dialog.findViewById(R.id.edt_title);

        edt_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // subject follows every change; clearing the field leaves an empty string, not
                // null.
                getSearchRequest().subject = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_request_number = dialog.findViewById(R.id.edt_request_number);

        // The request number is not tracked while typing; GetParams parses it when called.
        edt_request_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txt_date_from = dialog.findViewById(R.id.txt_date_from);
        txt_date_to = dialog.findViewById(R.id.txt_date_to);

        txt_instance_date_from = dialog.findViewById(R.id.txt_instance_date_from);
        txt_instance_date_to = dialog.findViewById(R.id.txt_instance_date_to);

        btn_send = dialog.findViewById(R.id.btn_send);


        // One calendar captured at construction serves all four pickers, so each opens on the day
        // the dialog was built, not the day it is tapped.
        PersianCalendar now = new PersianCalendar();

        txt_date_from = dialog.findViewById(R.id.txt_date_from);

        txt_date_from.setOnClickListener(view -> showFromDatePicker(now,activity,view));
        txt_date_to = dialog.findViewById(R.id.txt_date_to);

        txt_date_to.setOnClickListener(view ->
                showToDatePicker(now,activity,view));
        txt_instance_date_from = dialog.findViewById(R.id.txt_instance_date_from);

        txt_instance_date_from.setOnClickListener(view ->
                showInstanceFromDatePicker(now, activity, view));

        txt_instance_date_to = dialog.findViewById(R.id.txt_instance_date_to);

        txt_instance_date_to.setOnClickListener(view -> showInstanceToDatePicker(now,activity,view));
    }

    //Functional Getters
    public Dialog getDialog() {
        return dialog;
    }

    public CustomMultiSpinner getSelectProgressSpinner() {
        return msp_select_progress;
    }

    public GetTaskListByUserIdRequest getSearchRequest() {
        return getTaskListByUserIdRequest;
    }

    /**
     * The picker gives a zero-based month, so it is shifted to 1-based before conversion and
     * display. The request gets the Gregorian date as year-month-day without zero padding (e.g.
     * 2023-3-21), while the label shows the Persian date with slashes.
     */
    private void onFromDateSelected(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        JalaliCalc j2g = new JalaliCalc();

        j2g.PersianToGregorian(year, monthOfYear + 1, dayOfMonth);
        int year2 = j2g.getYear();
        int month2 = j2g.getMonth();
        int day2 = j2g.getDay();
        getTaskListByUserIdRequest.creationFromDate = year2 + "-" + month2 + "-" + day2;
        txt_date_from.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);


    }

    /**
     * The clicked view is not used; the picker starts at the captured date and its choice goes to
     * onFromDateSelected.
     */
    private void showFromDatePicker(PersianCalendar now, Activity activity, View view) {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((view1, year, monthOfYear, dayOfMonth) ->
                onFromDateSelected(view1, year, monthOfYear, dayOfMonth), now.getPersianYear(), now.getPersianMonth(), now.getPersianDay());


        datePickerDialog.show(activity.getFragmentManager(), "Datepickerdialog");

    }

    /**
     * Same conversion as onFromDateSelected, storing the upper creation bound and its label.
     */
    private void onToDateSelected(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        JalaliCalc j2g = new JalaliCalc();
        j2g.PersianToGregorian(year, monthOfYear + 1, dayOfMonth);
        int year2 = j2g.getYear();
        int month2 = j2g.getMonth();
        int day2 = j2g.getDay();
        getTaskListByUserIdRequest.creationToDate = year2 + "-" + month2 + "-" + day2;
        txt_date_to.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);

    }

    private void showToDatePicker(PersianCalendar now, Activity activity, View view) {

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((view1, year, monthOfYear, dayOfMonth) ->
                onToDateSelected(view1, year, monthOfYear, dayOfMonth), now.getPersianYear(), now.getPersianMonth(), now.getPersianDay());


        datePickerDialog.show(activity.getFragmentManager(), "Datepickerdialog");

    }

    /**
     * Same conversion, storing the lower instance date bound and its label.
     */
    private void onInstanceFromDateSelected(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        JalaliCalc j2g = new JalaliCalc();
        j2g.PersianToGregorian(year, monthOfYear + 1, dayOfMonth);
        int year2 = j2g.getYear();
        int month2 = j2g.getMonth();
        int day2 = j2g.getDay();
        getTaskListByUserIdRequest.instanceDateFrom = year2 + "-" + month2 + "-" + day2;
        txt_instance_date_from.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);

    }

    private void showInstanceFromDatePicker(PersianCalendar now, Activity activity, View view) {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((view1, year, monthOfYear, dayOfMonth) ->
                onInstanceFromDateSelected(view1, year, monthOfYear, dayOfMonth), now.getPersianYear(), now.getPersianMonth(), now.getPersianDay());


        datePickerDialog.show(activity.getFragmentManager(), "Datepickerdialog");

    }


    /**
     * Same conversion, storing the upper instance date bound and its label.
     */
    private void onInstanceToDateSelected(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        JalaliCalc j2g = new JalaliCalc();
        j2g.PersianToGregorian(year, monthOfYear + 1, dayOfMonth);
        int year2 = j2g.getYear();
        int month2 = j2g.getMonth();
        int day2 = j2g.getDay();
        getTaskListByUserIdRequest.instanceDateTo = year2 + "-" + month2 + "-" + day2;
        txt_instance_date_to.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);

    }

    private void showInstanceToDatePicker(PersianCalendar now, Activity activity, View view) {

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((view1, year, monthOfYear, dayOfMonth) ->
                onInstanceToDateSelected(view1, year, monthOfYear, dayOfMonth), now.getPersianYear(), now.getPersianMonth(), now.getPersianDay());


        datePickerDialog.show(activity.getFragmentManager(), "Datepickerdialog");
    }


    public Button GetBtn_send() {
        return btn_send;
    }


    /**
     * Resolves the owner and request number from the current field text; userOwner is reset first
     * so a name that no longer matches does not keep an older id.
     */
    public GetTaskListByUserIdRequest GetParams() {
        try {

            getTaskListByUserIdRequest.userOwner = null;

            if (userNames != null && userNames.size() > 0) {

                // The owner is matched by exact display name. If several ids have that name,
                // whichever comes last in iteration wins. With no match, userOwner stays
                // null.
                for (Map.Entry<String, String> entry : userNames.entrySet()) {

                    if (entry.getValue().equals(edt_owner.getText().toString())) {

                        getTaskListByUserIdRequest.userOwner = entry.getKey();
                    }
                }
            }


            // Empty or non-numeric text makes Integer.valueOf throw; the catch swallows it, so
            // instanceNo keeps its previous value while the owner set above stays in place.
            getTaskListByUserIdRequest.instanceNo = Integer.valueOf(edt_request_number.getText().toString());
        } catch (Exception e) {

        }
        return getTaskListByUserIdRequest;
    }


    public void dismiss() {

        dialog.dismiss();
    }


    /**
     * Returns userNames at once, before this request completes; the map and the suggestion adapter
     * are updated later in the callback.
     */
    public HashMap<String, String> doSearch(String text, AutoCompleteTextView edt_user) {
        GetUsersRequest request = new GetUsersRequest();
        request.name = text;

        // The bearer token comes from shared preferences; with none stored, the header carries the
        // text null after the prefix.
        String token = SharedPreference.getString(Mapbox.getApplicationContext(), "cpayToken", null);
        APIService service =
                MainServiceGenerator.createExternalService(APIService.class);
        Call<GetUsersResponse> call =
                service.getusers("Bearer " + token, request);

        call.enqueue(new Callback<GetUsersResponse>() {
            @Override
            public void onResponse(Call<GetUsersResponse> call, Response<GetUsersResponse> response) {
                try {
                    if (response.isSuccessful()) {


                        // A successful response with a null body, result or users list throws here
                        // and the catch ignores it, leaving the suggestions unchanged.
                        for (User user : response.body().result.users) {

                            // Keyed by id, so a repeated id overwrites its name and users from
                            // earlier searches remain.
                            userNames.put(user._id, user.name);
                        }

                        // The adapter is rebuilt from all accumulated names, not only this
                        // response's users.
                        ArrayList<String> users = new ArrayList<>(userNames.values());

                        ArrayAdapter<String> adapter = new ArrayAdapter<>
                                (getDialog().getContext(), R.layout.simple_spinner_dropdown_item, users);

                        edt_user.setAdapter(adapter);
                        // A threshold of 3 matches the three-character point at which the watcher
                        // starts searching.
                        edt_user.setThreshold(3);
                    }
                } catch (Exception e) {


                }
            }

            @Override
            public void onFailure(Call<GetUsersResponse> call, Throwable t) {

                // A failed call is only logged; userNames and the suggestions stay as they were.
                t.printStackTrace();
            }
        });

        return userNames;
    }

    public void show() {
        dialog.show();
    }
}
