/*
 * Binds a video row: it shows the resolved caption when there is one, loads a still frame of the
 * resolved source into the image with Glide, and opens VideoActivity with the source and caption
 * when the image is tapped. A missing or empty source replaces the row with the component view's
 * error message.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.zalnoria.R;
import io.zalnoria.activity.VideoActivity;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.Video;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

/**
 * The type Video holder.
 */
public class VideoHolder implements ComponentAdapter.ItemBinder {
    /**
     * The Video.
     */
    public final Video video;
    /**
     * Set on each bind to the views of the row being bound, so they always refer to the latest
     * row.
     */
    private ImageView img_video;
    private TextView txt_caption;
    private final LocalAppo localAppo;
    private final Form form;

    /**
     * Instantiates a new Video holder.
     *
     * @param video     the video
     * @param localAppo the local appo
     * @param form      the form
     */
    public VideoHolder(Video video, LocalAppo localAppo, Form form) {
        this.video = video;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, final Context context, int position) {
        ComponentView componentView = (ComponentView) holder.itemView;
        ImageView img_play = holder.itemView.findViewById(R.id.img_play);
        img_video = holder.itemView.findViewById(R.id.img_video);
        txt_caption = holder.itemView.findViewById(R.id.txt_caption);

        final Variable variable = new Variable(context, localAppo, form);
        video.label = variable.checkVariable(video.label);
        // The label must resolve to a non-null string; an empty one hides the caption view rather
        // than leaving stale text.
        if (!video.label.isEmpty()) {
            txt_caption.setVisibility(View.VISIBLE);
            txt_caption.setText(video.label);
        } else {
            txt_caption.setVisibility(View.GONE);
        }

        // The source is resolved into a local copy on each bind, then passed through checkVariable
        // again on each load and click.
        String source = variable.checkVariable(video.source);
        if (source != null && !source.isEmpty()) {
            // Glide's frame option is in microseconds: 1000 * 10000 = 10,000,000 µs, so the
            // thumbnail is taken about 10 seconds into the video.
            RequestOptions requestOptions = new RequestOptions().frame(1000 * 10000);
            Glide.with(context).load(variable.checkVariable(source)).apply(requestOptions).into(img_video);

            img_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be an AppCompatActivity for this cast; the label is read at
                    // click time, so it reflects the model's current value.
                    VideoActivity.startActivity((AppCompatActivity) context, variable.checkVariable(source), variable.checkVariable(video.label));
                }
            });
        } else {
            componentView.showErrorView("Video: the source is not set.");
        }
    }

    @Override
    public int getViewResource() {
        return R.layout.item_video;
    }
}
