/*
 * Expands "@{type.path}" placeholders found in a screen's strings. checkVariable finds each
 * placeholder, splits its body on dots and hands the pieces to getValue. The first piece of
 * getValue's input picks a source: the stored profile, an activity's variables map, login token
 * claims, a blocking network call, a list or grid selection, the hosting activity's action data,
 * form components or the device location. Each resolved value goes back through checkVariable, so
 * values may hold further placeholders. checkAction resolves all data of an action this way and
 * runs it through TargetHandler unless a required form field was found empty.
 */
package io.zalnoria.help.constant;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.StrictMode;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import io.zalnoria.activity.appo.DataListActivity;
import io.zalnoria.activity.appo.FormActivity;
import io.zalnoria.activity.appo.GridViewActivity;
import io.zalnoria.activity.appo.WebViewActivity;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.AppoJWTSettings;
import io.zalnoria.help.JWTSettings;
import io.zalnoria.help.PlaceGPSTracker;
import io.zalnoria.help.RegexHelper;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.model.AppoInfo;
import io.zalnoria.model.DynamicImages;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.components.BarCodeComponent;
import io.zalnoria.model.components.Call;
import io.zalnoria.model.components.DataGrid;
import io.zalnoria.model.components.DatePickerComponent;
import io.zalnoria.model.components.DatePickerPersianComponent;
import io.zalnoria.model.components.DynamicImageList;
import io.zalnoria.model.components.EditText;
import io.zalnoria.model.components.GPSLocationComponent;
import io.zalnoria.model.components.ImageTemplate;
import io.zalnoria.model.components.ItemTemplate;
import io.zalnoria.model.components.SearchableSelection;
import io.zalnoria.model.components.Selection;
import io.zalnoria.model.components.SwitchList;
import io.zalnoria.model.components.TimePickerComponent;
import io.zalnoria.model.components.TimePickerPersianComponent;
import io.zalnoria.model.pageType.MainView;
import io.zalnoria.service.APIService;
import io.zalnoria.service.AppoServiceGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * Resolves "@{type.path}" placeholders in strings against the current screen, profile, login
 * token, calls and form components. Each lookup starts mValue afresh; requiredFieldNull is shared
 * by every lookup on this object, so one Variable holds it across calls.
 */
public class Variable {

    /**
     * Used for toasts, token and service lookups, and cast to the hosting activity type to read
     * its variablesMap or action, so the kind of activity decides what "get" and "action" can
     * resolve.
     */
    private final Context context;
    /**
     * Source of the profile for "profile" and of ser_fake and versionId for calls; it is also
     * handed to the service generator and TargetHandler.
     */
    private final LocalAppo localAppo;
    /**
     * Supplies calls for "call" and the views that "datalist", "form", "gridView" and
     * "dynamicImageList" scan, plus the id that "datalist" compares with parts[1].
     */
    private final MainView mainView;
    /**
     * Set by the four-argument constructor and replaced by checkAction; the "action" branch of
     * getValue reads the activity's action, not this field.
     */
    private Action action;
    /**
     * Result slot of the lookup in progress: getValue clears it first, its branches write it, and
     * the location listener writes it from its callback.
     */
    private String mValue;
    /**
     * Set by the "form" branch of getValue when a required component is looked up empty; a filled
     * one leaves it as it is. checkAction reads it to decide whether to run the target.
     */
    public boolean requiredFieldNull;

    public Variable(@NonNull Context context, LocalAppo localAppo, MainView mainView) {
        this.context = context;
        this.localAppo = localAppo;
        this.mainView = mainView;
    }

    /**
     * Same as the three-argument constructor but starts with an action; the other leaves it null
     * until checkAction sets it.
     */
    public Variable(Context context, LocalAppo localAppo, MainView mainView, Action action) {
        this.context = context;
        this.localAppo = localAppo;
        this.mainView = mainView;
        this.action = action;
    }


    /**
     * Runs one page call and returns one key of its response map; parts here is a single key, the
     * third segment of "@{call.id.key}". It returns "" when execute throws, and null when the body
     * is null or lacks the key, which getValue then turns into "".
     */
    private String getCallValue(Call call, String parts) {
        String value = "";
        AppoServiceGenerator.createService(context, APIService.class, localAppo);
        JWTSettings jwtSettings = new JWTSettings(context);

        // The stored token may be null; memberId is read from it and sent with the request.
        String token = SharedPreference.getString(context, "token", null);
        String memberId = jwtSettings.getMemberId(token);

        HashMap<String, String> data = new HashMap<>();

        // Request data pairs become a flat map; a repeated key keeps the value listed last.
        if (call.request.data.size() > 0) {
            for (Call.Request.Data d : call.request.data) {
                data.put(d.key, d.value);
            }
        }

        // ser_fake equal to 1 selects callFakeData, any other value the real callData; both take
        // the target, the map, versionId and memberId.
        retrofit2.Call<HashMap<String, String>> c = localAppo.ser_fake == 1 ? AppoServiceGenerator.createService(context, APIService.class, localAppo).callFakeData(call.target, data, localAppo.versionId, memberId) :
                AppoServiceGenerator.createService(context, APIService.class, localAppo).callData(call.target, data, localAppo.versionId, memberId);


        try {
            // The policy permits all operations on the calling thread, so the blocking execute
            // below is not stopped by a StrictMode network check.
            if (Build.VERSION.SDK_INT > 9) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            // Blocks until the response arrives; any exception, including a network failure, lands
            // in the catch and leaves value as "".
            Response<HashMap<String, String>> response = c.execute();

            HashMap<String, String> r = response.body();
            // A non-null body counts as success and shows the call's success message; a null body,
            // as Retrofit gives for an error response, shows the failure message.
            if (r != null) {
                Toast.makeText(context, call.success.message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, call.failure.message, Toast.LENGTH_SHORT).show();
            }

            //get response of key
            if (r != null) {
                // For a body {"status":"ok"} and parts "status" the result is "ok"; an absent key
                // gives null.
                value = r.get(parts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Resolves every data value of the action into finalValue, leaving value itself unchanged,
     * then runs the action through TargetHandler with the page's calls and views. It returns null
     * for a null action, otherwise the same object, which it also stores in the action field.
     */
    public Action checkAction(Action action) {

        if (action == null) {
            return null;
        }

        // When hasVariable is false nothing is resolved and each finalValue keeps whatever it held
        // before.
        if (action.hasVariable()) {
            for (Action.DataX a : action.data) {
                int index = action.data.indexOf(a);
                action.data.get(index).finalValue = checkVariable(a.value);
            }
        }

        // Resolving "form" placeholders above can set the flag, which then stops the target from
        // running; this method does not clear it, so an empty required field met earlier on this
        // object also stops it.
        if (!requiredFieldNull) {
            TargetHandler targetHandler = new TargetHandler(context, localAppo);
            targetHandler.call(action, mainView.calls, mainView.views);
        }

        this.action = action;

        return action;
    }

    /**
     * Returns value with every placeholder replaced; null, or text without "@{", comes back
     * unchanged. Each r is the text between "@{" and "}", so "id=@{form.5.value}" gives parts
     * ["form","5","value"] and the placeholder becomes that field's value. getValue calls back
     * into this method on what it finds, so resolution can nest.
     */
    public String checkVariable(String value) {

        if (value != null && value.contains("@{")) {
            for (String r : RegexHelper.getVariables(value)) {
                String parts[] = r.split("\\.");

                /**
                 *  parts[0]  variable type
                 *  parts[1..]  path of the value inside that type
                 **/

                String v = getValue(parts, null);

                // replace covers every occurrence of this exact placeholder, and an unresolved one
                // becomes empty text rather than null because getValue returns "" at worst.
                value = value.replace("@{" + r + "}", v);
            }
        }
        return value;

    }

    //resolves a variable path to its value
    public String getValue(String[] parts, List<Object> selectionItems) {
        // Cleared so a value from an earlier lookup never leaks into this one; a branch that finds
        // nothing leaves it null, which becomes "" at the end.
        mValue = null;
        // A type not listed falls to default and resolves to "".
        switch (parts[0]) {
            case "profile":
                /**
                 * @{profile.city}
                 * parts[0]:profile
                 * parts[1]:city (the column name)
                 */
                AppoInfo.Profile p = localAppo.getProfile();
                // The first key whose id equals parts[1] wins: its value is used, or its defaultX
                // when the value is null; no profile or no matching key gives "".
                if (p != null) {
                    for (AppoInfo.Profile.Key k : p.key) {
                        if (k.id.equals(parts[1])) {
                            if (k.value != null) {
                                mValue = k.value;
                            } else {
                                mValue = k.defaultX;
                            }
                            break;
                        }
                    }
                }
                break;
            case "get":
                /**
                 * parts[2]: key in the activity's variables map
                 */
                if (context instanceof FormActivity) {
                    // This branch reads parts[2], so the placeholder needs three segments, e.g.
                    // "@{get.x.key}". For any other activity type mValue stays unresolved.
                    mValue = ((FormActivity) context).variablesMap.get(parts[2]);
                } else if (context instanceof GridViewActivity) {
                    mValue = ((GridViewActivity) context).variablesMap.get(parts[2]);
                } else if (context instanceof DataListActivity) {
                    mValue = ((DataListActivity) context).variablesMap.get(parts[2]);
                }
                break;
            case "login":
                /**
                 * @{login.userId}
                 * parts[0]:login
                 * parts[1]:userId (the column name from JWT)
                 */

                AppoJWTSettings appoJWTSettings = new AppoJWTSettings(context, localAppo);

                // Claims come from whatever token findToken returns; a null claim map or a missing
                // claim gives "".
                String token = appoJWTSettings.findToken();
                HashMap<String, String> userData = appoJWTSettings.getJwtData(token);
                if (userData != null) {
                    mValue = userData.get(parts[1]);
                }

                break;
            case "call":
                /**
                 * @{call.1.2}
                 * parts[0]:call
                 * parts[1]:1 (call id)
                 * parts[2]:2 (key in the response)
                 */

                if (mainView.calls == null) {
                    // Returns "" at once, skipping the final checkVariable pass.
                    return "";
                }

                // Every call with a matching id is run in list order, so with duplicate ids the
                // last one's result wins; no match gives "".
                for (Call call : mainView.calls) {
                    if (call.id.equals(parts[1])) {
                        //resolve nested variables into a copy, so the page's call keeps them
                        call = new Gson().fromJson(new Gson().toJson(call), Call.class);
                        // The target, request values and response key fields may hold placeholders
                        // of their own, and they are resolved before the request is sent.
                        call.target = checkVariable(call.target);
                        for (Call.Request.Data data : call.request.data) {
                            int index = call.request.data.indexOf(data);
                            call.request.data.get(index).value = checkVariable(data.value);
                        }
                        for (Call.Response.Key key : call.response.key) {
                            int index = call.response.key.indexOf(key);
                            call.response.key.get(index).field = checkVariable(key.field);
                        }
                        // Performs the network request on this thread through getCallValue.
                        mValue = getCallValue(call, parts[2]);
                    }
                }
                break;
            case "datalist":
                /**
                 * @{datalist.screenId.title}
                 * parts[0]:datalist
                 * parts[1]:screenId
                 * parts[2]:title
                 */
                for (Object v : mainView.views) {
                    // parts[1] is compared with the page id, not with the template, so on a
                    // matching page every ItemTemplate or ImageTemplate in views writes mValue and
                    // the last one found wins; a field name outside the switch leaves mValue
                    // unchanged.
                    if (v instanceof ItemTemplate) {
                        ItemTemplate item = (ItemTemplate) v;
                        // selectedItem.item is read without checks, so a matching page needs a
                        // selection on each template.
                        if (parts[1].equalsIgnoreCase(mainView.id)) {
                            switch (parts[2]) {
                                case "icon":
                                    mValue = item.selectedItem.item.imageIcon;
                                    break;
                                case "id":
                                    mValue = item.selectedItem.item.id;
                                    break;
                                case "title":
                                    mValue = item.selectedItem.item.title;
                                    break;
                                case "description":
                                    mValue = item.selectedItem.item.description;
                                    break;
                                case "right":
                                    mValue = item.selectedItem.item.right;
                                    break;
                                case "left":
                                    mValue = item.selectedItem.item.left;
                                    break;
                            }
                        }
                    }
                    if (v instanceof ImageTemplate) {
                        ImageTemplate item = (ImageTemplate) v;

                        // Image templates have their own field names: "source" maps to imageSource
                        // here, whereas dynamicImageList expects "imageSource".
                        if (parts[1].equalsIgnoreCase(mainView.id)) {
                            switch (parts[2]) {
                                case "source":
                                    mValue = item.selectedItem.item.imageSource;
                                    break;
                                case "id":
                                    mValue = item.selectedItem.item.id;
                                    break;
                                case "subtitle":
                                    mValue = item.selectedItem.item.subtitle;
                                    break;
                                case "caption":
                                    mValue = item.selectedItem.item.caption;
                                    break;
                            }
                        }
                    }
                }
                break;
            case "action":
                /**
                 * @{action.userId}
                 * parts[0]:action
                 * parts[1]:userId
                 */

                List<Action.DataX> dataXES = new ArrayList<>();

                // Data comes from the action held by the hosting activity for four activity types;
                // any other context, a null action or null data leaves the list empty and the
                // result "".
                if (context instanceof FormActivity) {
                    if (((FormActivity) context).action != null) {
                        if (((FormActivity) context).action.data != null) {
                            dataXES = ((FormActivity) context).action.data;
                        }
                    }
                } else if (context instanceof WebViewActivity) {
                    if (((WebViewActivity) context).action != null) {
                        if (((WebViewActivity) context).action.data != null) {
                            dataXES = ((WebViewActivity) context).action.data;
                        }
                    }
                } else if (context instanceof GridViewActivity) {
                    if (((GridViewActivity) context).action != null) {
                        if (((GridViewActivity) context).action.data != null) {
                            dataXES = ((GridViewActivity) context).action.data;
                        }
                    }
                } else if (context instanceof DataListActivity) {
                    if (((DataListActivity) context).action != null) {
                        if (((DataListActivity) context).action.data != null) {
                            dataXES = ((DataListActivity) context).action.data;
                        }
                    }
                }

                for (Action.DataX d : dataXES) {
                    // The first key match wins, and a non-empty finalValue, as checkAction fills
                    // it, is preferred over the raw value. For key "userId" with value
                    // "@{login.sub}" and finalValue "42" the result is "42"; with an empty
                    // finalValue it is "@{login.sub}", which the final checkVariable then
                    // resolves.
                    if (d.key.equals(parts[1])) {
                        if (d.finalValue != null && !d.finalValue.isEmpty()) {
                            mValue = d.finalValue;
                        } else {
                            mValue = d.value;
                        }
                        break;
                    }
                }
                break;
            case "form":
                /**
                 * @{form.1.2}
                 * parts[0]:form
                 * parts[1]:1 (component id)
                 * parts[2]:2 (field name)
                 */

                for (Object object : mainView.views) {

                    // All views are scanned with no break, so mValue ends as the value of the last
                    // matching component, each type checking its own id against parts[1].
                    if (object instanceof Selection) {
                        Selection selection = (Selection) object;
                        if (selection.id.equals(parts[1])) {
                            // Selection reads the field named by parts[2] itself; besides it only
                            // SearchableSelection and SwitchList use parts[2], the other types
                            // give their single value.
                            mValue = selection.getValue(selection, parts[2]);
                            // Either isRequired or an isRequiredText of "true", in any case, marks
                            // the field; with both set and no value the toast appears twice.
                            if (selection.isRequired) {
                                if (mValue == null || mValue.isEmpty()) {
                                    requiredFieldNull = true;
                                    Toast.makeText(context, " * " + selection.labelText, Toast.LENGTH_SHORT).show();
                                }
                            }

                            if (selection.isRequiredText.equalsIgnoreCase("true")) {
                                if (mValue == null || mValue.isEmpty()) {
                                    requiredFieldNull = true;
                                    Toast.makeText(context, " * " + selection.labelText, Toast.LENGTH_SHORT).show();
                                }
                            }


                        }
                    }


                    if (object instanceof EditText) {

                        EditText editText = (EditText) object;
                        if (editText.id.equals(parts[1])) {
                            mValue = editText.value;
                            if (editText.isRequired) {
                                if (mValue == null || mValue.isEmpty()) {
                                    requiredFieldNull = true;
                                    Toast.makeText(context, " * " + editText.labelText, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    if (object instanceof TimePickerPersianComponent) {

                        TimePickerPersianComponent timePickerPersianComponent = (TimePickerPersianComponent) object;
                        if (timePickerPersianComponent.id.equals(parts[1])) {
                            mValue = timePickerPersianComponent.value;
                            if (timePickerPersianComponent.isRequired) {
                                if (mValue == null || mValue.isEmpty()) {
                                    requiredFieldNull = true;
                                    Toast.makeText(context, " * " + timePickerPersianComponent.labelText, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    if (object instanceof TimePickerComponent) {

                        TimePickerComponent timePickerComponent = (TimePickerComponent) object;
                        if (timePickerComponent.id.equals(parts[1])) {
                            mValue = timePickerComponent.value;
                            if (timePickerComponent.isRequired) {
                                if (mValue == null || mValue.isEmpty()) {
                                    requiredFieldNull = true;
                                    Toast.makeText(context, " * " + timePickerComponent.labelText, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    if (object instanceof DatePickerComponent) {

                        DatePickerComponent datePickerView = (DatePickerComponent) object;
                        if (datePickerView.id.equals(parts[1])) {
                            mValue = datePickerView.value;
                            if (datePickerView.isRequired) {
                                if (mValue == null || mValue.isEmpty()) {
                                    requiredFieldNull = true;
                                    Toast.makeText(context, " * " + datePickerView.labelText, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    if (object instanceof DatePickerPersianComponent) {

                        DatePickerPersianComponent datePickerPersianView = (DatePickerPersianComponent) object;
                        if (datePickerPersianView.id.equals(parts[1])) {
                            mValue = datePickerPersianView.value;
                            if (datePickerPersianView.isRequired) {
                                if (mValue == null || mValue.isEmpty()) {
                                    requiredFieldNull = true;
                                    Toast.makeText(context, " * " + datePickerPersianView.labelText, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    if (object instanceof BarCodeComponent) {

                        BarCodeComponent barCodeComponent = (BarCodeComponent) object;
                        if (barCodeComponent.id.equals(parts[1])) {
                            // Barcodes have no required check, so an empty scan never sets
                            // requiredFieldNull.
                            mValue = barCodeComponent.value;
                        }
                    }
                    if (object instanceof GPSLocationComponent) {

                        GPSLocationComponent locationComponent = (GPSLocationComponent) object;
                        // A component without a location leaves mValue unset.
                        if (locationComponent.id.equals(parts[1]) && locationComponent.location != null) {
                            // Formatted as "latitude,longitude", e.g. 35.7 and 51.4 give
                            // "35.7,51.4". A location not chosen stays unresolved.
                            mValue = locationComponent.location.latitude + "," + locationComponent.location.longitude;
                        }
                    }

                    if (object instanceof SearchableSelection) {

                        SearchableSelection view = (SearchableSelection) object;
                        if (view.id.equals(parts[1])) {
                            // Only "item" and "value", in any case, are read; any other name sets
                            // nothing here, and the required check then tests whatever mValue
                            // already holds.
                            if (parts[2].equalsIgnoreCase("item")) {
                                mValue = view.item;
                            }
                            if (parts[2].equalsIgnoreCase("value")) {
                                mValue = view.value;
                            }

                            if (view.isRequired) {

                                if (mValue == null || mValue.isEmpty()) {
                                    requiredFieldNull = true;
                                    Toast.makeText(context, " * " + view.labelText, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    if (object instanceof SwitchList) {

                        SwitchList view = (SwitchList) object;
                        if (view.id.equals(parts[1])) {
                            // Same rule as for SearchableSelection, mapped to selectedItem and
                            // selectedValue.
                            if (parts[2].equalsIgnoreCase("item")) {
                                mValue = view.selectedItem;
                            }
                            if (parts[2].equalsIgnoreCase("value")) {
                                mValue = view.selectedValue;
                            }

                            if (view.isRequired) {
                                if (mValue == null || mValue.isEmpty()) {
                                    requiredFieldNull = true;
                                    Toast.makeText(context, " * " + view.labelText, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
                break;

            case "gridView":
                /**
                 * @{gridView.id.id1}
                 * parts[0]:gridView (variable name)
                 * parts[1]:id (gridView id)
                 * parts[2]:id1 (colId)
                 */

                for (Object object : mainView.views) {
                    if (object instanceof DataGrid) {
                        DataGrid dataGrid = (DataGrid) object;
                        if (dataGrid.id.equals(parts[1])) {
                            // The column's position in dataGridCol is the cell's position in the
                            // selected row. With columns [name, code, price] and parts[2] "code"
                            // the index is 1, so the result is cell 1 of row selectedRowPosition,
                            // which must be a valid row.
                            for (DataGrid.DataGridCol col : dataGrid.dataGridCol) {
                                if (col.id.equals(parts[2])) {
                                    int index = dataGrid.dataGridCol.indexOf(col);
                                    // Concatenating with "" turns the cell object into its text.
                                    mValue = "" + dataGrid.dataGridRows.get(dataGrid.selectedRowPosition).get(index);
                                }
                            }
                        }
                    }
                }

                break;

            case "dynamicImageList":
                /**
                 * @{dynamicImageList.id.caption}
                 * parts[0]:dynamicImageList (variable name)
                 * parts[1]:id (dynamicImageList id)
                 * parts[2]:caption (field value)
                 */

                for (Object object : mainView.views) {
                    if (object instanceof DynamicImageList) {
                        DynamicImageList dynamicImageList = (DynamicImageList) object;
                        if (dynamicImageList.id.equals(parts[1])) {
                            // Each item overwrites mValue, so the result is the named field of the
                            // last item in imageItems.items; an empty list or unknown field name
                            // leaves it unset.
                            for (DynamicImages.Items items : dynamicImageList.imageItems.items) {
                                switch (parts[2]) {
                                    case "id":
                                        mValue = items.id;
                                        break;
                                    case "subtitle":
                                        mValue = items.subtitle;
                                        break;
                                    case "caption":
                                        mValue = items.caption;
                                        break;
                                    case "imageSource":
                                        mValue = items.imageSource;
                                        break;

                                    case "firstName":
                                        mValue = items.firstName;
                                        break;

                                    case "lastName":
                                        mValue = items.lastName;
                                        break;
                                }
                            }
                        }
                    }
                }

                break;

            // The context is cast to Activity, so this case needs an Activity context.
            case "location":
                /**
                 * @{location.lat}
                 * parts[0]:location (variable name)
                 * parts[1]:
                 * lat
                 * long
                 */

                PlaceGPSTracker placeGPSTracker = new PlaceGPSTracker((Activity) context, new PlaceGPSTracker.CurrentLocationListener() {
                    @Override
                    public void onSuccess(Location location) {

                        // Only onSuccess writes mValue: "lat" or "long", in any case, picks the
                        // coordinate, any other parts[1] leaves it unset, and onFail sets nothing.
                        if (parts[1].equalsIgnoreCase("lat")) {
                            mValue = String.valueOf(location.getLatitude());
                        }
                        if (parts[1].equalsIgnoreCase("long")) {
                            mValue = String.valueOf(location.getLongitude());
                        }
                    }

                    @Override
                    public void onFail(boolean b, Throwable throwable) {


                    }
                });

                break;
            default:
                break;
        }

        // Every branch ends here, so callers get "" instead of null when nothing matched.
        if (mValue == null) {
            mValue = "";
        }

        // Resolved values are expanded again, so a profile value such as "@{login.userId}" becomes
        // that login claim.
        mValue = checkVariable(mValue);

        return mValue;
    }

    /**
     * Maps a field name to the same-named field of a dynamic image item, matching
     * case-sensitively; an unknown name gives "", while a known field that is null gives null.
     */
    public static class DynamicImage {
        public static String valueOf(@NonNull String name, @NonNull DynamicImages.Items item) {
            switch (name) {
                case "id":
                    return item.id;
                case "imageSource":
                    return item.imageSource;
                case "firstName":
                    return item.firstName;
                case "lastName":
                    return item.lastName;
                case "subtitle":
                    return item.subtitle;
                case "caption":
                    return item.caption;
            }
            return "";
        }
    }
}
