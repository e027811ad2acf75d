/*
 * Builds a bar of menu entries from the component's item list. bindView first checks the
 * component's condition and requires a non-empty item list. It then clears lnr_menuBar and
 * inflates one view per item. The type "icon" gives an entry with a title and a circular image;
 * "badge" gives a button with a small icon. Titles and image URLs go through Variable before use,
 * and each entry's click looks up and runs its action on the form. Both type checks compare exact
 * strings, so any other type leaves the bar empty.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.ViewHelper;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.Action;
import io.zalnoria.model.components.StaticMenuBar;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

import java.util.List;

public class StaticMenuBarHolder implements ComponentAdapter.ItemBinder {
    public final StaticMenuBar staticMenuBar;
    private final LocalAppo localAppo;
    private final Form form;
    /**
     * Replaced on every bind with the bar in the view being bound.
     */
    private LinearLayout lnr_menuBar;

    public StaticMenuBarHolder(StaticMenuBar staticMenuBar, LocalAppo localAppo, Form form) {
        this.staticMenuBar = staticMenuBar;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(final ComponentAdapter.ItemHolder holder, final Context context, final int position) {
        ComponentView componentView = (ComponentView) holder.itemView;
        lnr_menuBar = holder.itemView.findViewById(R.id.lnr_menuBar);
        // This Variable is used only for titles and URLs during binding. The click handlers create
        // their own Variable when the click happens.
        Variable variable = new Variable(context, localAppo, form);

        // An empty condition shows the view, even if a recycled view was hidden by an earlier bind.
        holder.itemView.setVisibility(View.VISIBLE);
        if (staticMenuBar.ifX.length() > 0) {
            if (!new ConditionAttributeProcess(context, staticMenuBar.ifX, localAppo, form).compare()) {
                holder.itemView.setVisibility(View.GONE);
                return;
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }

        final List<StaticMenuBar.StaticMenuBarItem> staticMenuBarItem = staticMenuBar.staticMenuBarItem;
        if (staticMenuBarItem == null || staticMenuBarItem.size() == 0) {
            componentView.showErrorView("StaticMenuBar: the button is not set.");
            return;
        }

        // Views from an earlier bind of a recycled item are removed first, so entries are not
        // added twice.
        lnr_menuBar.removeAllViews();
        if (staticMenuBar.type.equals("icon")) {
            for (StaticMenuBar.StaticMenuBarItem item : staticMenuBar.staticMenuBarItem) {
                View vh = LayoutInflater.from(context).inflate(R.layout.item_menu_icon, null);
                TextView txt_title = vh.findViewById(R.id.txt_title);
                CircleImageView img_icon = vh.findViewById(R.id.img_icon);

                txt_title.setText(variable.checkVariable(item.title));
                // An empty color keeps the layout's text color. Otherwise the value must be a
                // string that Color.parseColor accepts, such as "#FF0000".
                if (!item.titleColor.isEmpty()) txt_title.setTextColor(Color.parseColor(item.titleColor));

                String url = variable.checkVariable(item.imageUrl);
                // The image is decoded at 100 dp square, center-cropped, and placed into img_icon
                // only when onResourceReady fires.
                Glide.with(context)
                        .load(url)
                        .centerCrop()
                        .override(ViewHelper.dpToPx(100), ViewHelper.dpToPx(100))
                        .error(R.drawable.circle_gray)
                        .placeholder(R.drawable.circle_gray)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                img_icon.setImageDrawable(resource);
                            }
                        });

                // The action is looked up by actionId at click time, so the form's current action
                // for that id is the one that runs.
                vh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Action action = form.getComponentAction(item.actionId);
                        new Variable(context, localAppo, form).checkAction(action);
                    }
                });
                // An entry whose condition fails is hidden but is still added to the bar. An empty
                // condition leaves the inflated view's own visibility.
                if (item.ifX.length() > 0) {
                    if (new ConditionAttributeProcess(context, item.ifX, localAppo, form).compare()) {
                        vh.setVisibility(View.VISIBLE);
                    } else {
                        vh.setVisibility(View.GONE);
                    }
                }
                lnr_menuBar.addView(vh);
            }
        }
        // This check is separate from the "icon" check, and both use equals, so at most one branch
        // adds views for a given type.
        if (staticMenuBar.type.equals("badge")) {
            for (StaticMenuBar.StaticMenuBarItem item : staticMenuBar.staticMenuBarItem) {
                View vh = LayoutInflater.from(context).inflate(R.layout.item_menu_badge, null);
                MaterialButton btn_menu = vh.findViewById(R.id.btn_menu);
                int padding = ViewHelper.dpToPx((int) context.getResources().getDimension(R.dimen.space_quarter));
                btn_menu.setPadding(padding, padding, padding, padding);
                btn_menu.setText(variable.checkVariable(item.title));
                if (!item.titleColor.isEmpty()) btn_menu.setTextColor(Color.parseColor(item.titleColor));
                // Clearing the tint lets the loaded icon keep its own colors instead of taking the
                // button's tint.
                btn_menu.setIconTint(null);

                String url = variable.checkVariable(item.imageUrl);
                // The icon is sized at 24 dp. Until the load finishes, the button shows only its
                // text.
                Glide.with(context)
                        .load(url)
                        .centerCrop()
                        .override(ViewHelper.dpToPx(24), ViewHelper.dpToPx(24))
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                btn_menu.setIcon(resource);
                            }
                        });

                // The click is attached to the button itself, not to the inflated view around it.
                btn_menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Action action = form.getComponentAction(item.actionId);
                        new Variable(context, localAppo, form).checkAction(action);
                    }
                });

                // As with icon entries, a failed condition hides the entry but still adds it to
                // the bar.
                if (item.ifX.length() > 0) {
                    if (new ConditionAttributeProcess(context, item.ifX, localAppo, form).compare()) {
                        vh.setVisibility(View.VISIBLE);
                    } else {
                        vh.setVisibility(View.GONE);
                    }
                }
                lnr_menuBar.addView(vh);
            }
        }
    }

    @Override
    public int getViewResource() {
        return R.layout.item_static_menu_bar;
    }
}
