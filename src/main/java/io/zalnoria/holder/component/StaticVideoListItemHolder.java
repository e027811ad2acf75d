/*
 * Binds one video card in the horizontal strip. The card is 80% of the screen width. The caption
 * is the resolved title rendered as HTML and is hidden when empty. The thumbnail is a frame Glide
 * takes from the resolved video source.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.HtmlUtil;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.StaticVideoList;
import io.zalnoria.model.pageType.Form;

public class StaticVideoListItemHolder implements MainAdapter.ItemBinder {
    public final StaticVideoList.VideoItem videoItem;
    private final LocalAppo localAppo;
    private final Form form;

    public StaticVideoListItemHolder(StaticVideoList.VideoItem videoItem, LocalAppo localAppo, Form form) {
        this.videoItem = videoItem;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, Context context, int position) {
        ImageView img_video = holder.itemView.findViewById(R.id.img_video);
        TextView txt_caption = holder.itemView.findViewById(R.id.txt_caption);
        Variable variable = new Variable(context, localAppo, form);

        // Only the card at position 0 gets a right padding of 30 px. Other cards keep their
        // current padding.
        if (position == 0) {
            holder.itemView.setPadding(holder.itemView.getPaddingLeft(),
                    holder.itemView.getPaddingTop(),
                    30,
                    holder.itemView.getPaddingBottom());
        }
        int screenDisplay = context.getResources().getDisplayMetrics().widthPixels;
        // Integer math, for example 1080 px wide gives 1080 * 80 / 100 = 864 px.
        int cardLayoutWidth = screenDisplay * 80 / 100;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardLayoutWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);

        // The resolved title is stored back on the item, so later binds resolve text that was
        // already resolved.
        videoItem.title = variable.checkVariable(videoItem.title);
        if (!videoItem.title.isEmpty()) {
            txt_caption.setVisibility(View.VISIBLE);
            txt_caption.setText(HtmlUtil.fromHtml(videoItem.title));
        } else {
            txt_caption.setVisibility(View.GONE);
        }

        // Glide's frame option takes microseconds, so 10 * 1,000,000 asks for the frame at 10
        // seconds into the video.
        RequestOptions requestOptions = new RequestOptions().frame(10 * 1000000);
        Glide.with(context)
                .load(variable.checkVariable(videoItem.source))
                .apply(requestOptions)
                .into(img_video);
    }

    @Override
    public int getView() {
        return R.layout.item_static_video_list_item;
    }
}
