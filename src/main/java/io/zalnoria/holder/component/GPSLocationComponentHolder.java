/*
 * Renders a form item that lets the user pick a map location and stores the choice on the
 * component model. bindView first evaluates the component's show condition and hides the whole row
 * if it fails, then resolves variables in the label. Tapping the button starts a PlaceGPSTracker,
 * and only when it reports a current location is a SelectLocationFragment shown. The address
 * chosen there is written into gpsLocationComponent.location and echoed in the address card. The
 * bound context must be a FormActivity, since it is cast both to Activity and to FormActivity.
 */
package io.zalnoria.holder.component;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import io.zalnoria.R;
import io.zalnoria.activity.appo.FormActivity;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.fragment.SelectLocationFragment;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.PlaceGPSTracker;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.holder.CompleteAddress;
import io.zalnoria.model.components.GPSLocationComponent;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

public class GPSLocationComponentHolder implements ComponentAdapter.ItemBinder {

    /**
     * Shared model object: the selected coordinates are written into it, so whatever reads this
     * component later sees the user's choice.
     */
    public final GPSLocationComponent gpsLocationComponent;
    private final LocalAppo localAppo;
    private final Form form;

    public GPSLocationComponentHolder(GPSLocationComponent gpsLocationComponent, LocalAppo localAppo, Form form) {
        this.gpsLocationComponent = gpsLocationComponent;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public int getViewResource() {
        return R.layout.item_gps_location;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, final Context context, int position) {
        ComponentView componentView = (ComponentView) holder.itemView;
        final TextView txtLabel = holder.itemView.findViewById(R.id.txt_label);
        final Button button = holder.itemView.findViewById(R.id.btn_select_location);
        final CardView cardAddress = holder.itemView.findViewById(R.id.card_address);
        final TextView txtAddress = holder.itemView.findViewById(R.id.txt_address);


        Variable variable = new Variable(context, localAppo, form);

        // An empty condition string means the item is always shown. A non-empty one is evaluated
        // against the stored app data and the form on every bind, and VISIBLE is set explicitly
        // because a row hidden by an earlier bind would otherwise stay hidden.
        if (gpsLocationComponent.ifX.length() > 0) {
            boolean accessible = new ConditionAttributeProcess(context, gpsLocationComponent.ifX, localAppo, form).compare();
            if (!accessible) {
                holder.itemView.setVisibility(View.GONE);
                return;
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }

        // The resolved label is written back into the model, so a later bind resolves the already
        // substituted text.
        gpsLocationComponent.labelText = variable.checkVariable(gpsLocationComponent.labelText);
        if (gpsLocationComponent.labelText != null) {
            txtLabel.setVisibility(View.VISIBLE);
            txtLabel.setText(gpsLocationComponent.labelText);
        }


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new tracker is created on each click, and the picker only opens from
                // onSuccess; the Location it reports only decides whether the picker opens.
                PlaceGPSTracker placeGPSTracker = new PlaceGPSTracker((Activity) context, new PlaceGPSTracker.CurrentLocationListener() {
                    @Override
                    public void onSuccess(Location location) {

                        SelectLocationFragment selectLocationFragment = new SelectLocationFragment();
                        selectLocationFragment.addressSelecterListener(new SelectLocationFragment.OnSelecterListener() {
                            @Override
                            public void onSelect(CompleteAddress.MyAddress myAddress) {

                                GPSLocationComponent.Location loc = new GPSLocationComponent.Location();
                                // Coordinates are kept as strings, so a latitude of 48.5 is stored
                                // as "48.5".
                                loc.latitude = String.valueOf(myAddress.latitude);
                                loc.longitude = String.valueOf(myAddress.longitude);

                                gpsLocationComponent.location = loc;
                                cardAddress.setVisibility(View.VISIBLE);
                                txtAddress.setText(myAddress.latitude + " , " + myAddress.longitude);
                                button.setText(context.getResources().getString(R.string.edit_location));
                            }
                        });
                        selectLocationFragment.show(((FormActivity) context).getSupportFragmentManager(), selectLocationFragment.getTag());

                    }

                    @Override
                    public void onFail(boolean hasSetting, Throwable throwable) {

                    }
                });


            }
        });
    }
}
