/*
 * Binds one video card in the horizontal list. It sizes the card to 80 percent of the screen
 * width, sets the resolved title as HTML, and uses Glide to load a still frame of the resolved
 * video source as the thumbnail. Title and source are resolved at each bind and are not written
 * back to the model.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.HtmlUtil;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.DynamicVideoListData;
import io.zalnoria.model.components.DynamicVideoList;
import io.zalnoria.model.pageType.Form;

public class DynamicVideoListItemHolder implements MainAdapter.ItemBinder {

    private final DynamicVideoList dynamicVideoList;
    /**
     * Public because the list's click listener reads its source and title.
     */
    public final DynamicVideoListData.Items items;
    private final LocalAppo localAppo;
    private final Form form;

    public DynamicVideoListItemHolder(DynamicVideoList dynamicVideoList, DynamicVideoListData.Items items, LocalAppo localAppo, Form form) {
        this.dynamicVideoList = dynamicVideoList;
        this.items = items;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, Context context, int position) {

        ImageView imgVideo = holder.itemView.findViewById(R.id.img_video);
        TextView txtTitle = holder.itemView.findViewById(R.id.txt_caption);

        Variable variable = new Variable(context, localAppo, form);

        // Only the first card gets a right padding of 30 raw pixels; the others keep their left,
        // top and bottom padding and the layout's right padding.
        if (position == 0) {
            holder.itemView.setPadding(
                    holder.itemView.getPaddingLeft(),
                    holder.itemView.getPaddingTop(),
                    30,
                    holder.itemView.getPaddingBottom()
            );
        }

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int deviceWidth = displayMetrics.widthPixels;
        // The multiplication comes first, so a 1080-pixel-wide screen gives 1080 * 80 / 100 = 864
        // pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(deviceWidth * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);

        txtTitle.setText(HtmlUtil.fromHtml(variable.checkVariable(items.title)));

        // Glide's frame option takes microseconds, so the thumbnail is the frame ten seconds into
        // the video.
        long frameOfVideo = 10000000L;
        RequestOptions requestOptions = new RequestOptions().frame(frameOfVideo);
        Glide.with(context)
                .load(variable.checkVariable(items.source))
                .apply(requestOptions)
                .into(imgVideo);
    }

    @Override
    public int getView() {
        return R.layout.item_dynamic_video;
    }
}
