/*
 * Binds an organization logo tile. It loads imagePath into the image view with Glide,
 * center-cropped, and keeps the app and organization ids for callers to read through the two
 * getters.
 */
package io.zalnoria.holder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;

public class LoginOrganizationsImageHolder implements MainAdapter.ItemBinder {
    private final String imagePath;
    private final String appId;
    private final String orgId;
    /**
     * Reassigned on every bind, so it refers only to the image view of the most recent bind.
     */
    private ImageView img_image;

    public LoginOrganizationsImageHolder(String imagePath, String appId, String orgId) {
        this.imagePath = imagePath;
        this.appId = appId;
        this.orgId = orgId;
    }

    public String GetAppId() {
        return appId;
    }

    public String GetOrgId() {
        return orgId;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, final Context context, int position) {
        final CardView card_image = (CardView) holder.itemView.findViewById(R.id.card_image);
        final TextView txt_title = (TextView) holder.itemView.findViewById(R.id.txt_title);
        img_image = (ImageView) holder.itemView.findViewById(R.id.img_image);
        // With a null path no load starts, and the view keeps whatever drawable it already shows.
        if (imagePath != null)
            Glide.with(context).load(imagePath).centerCrop().into(img_image);
    }

    @Override
    public int getView() {
        return R.layout.item_login_organization_image;
    }

}
