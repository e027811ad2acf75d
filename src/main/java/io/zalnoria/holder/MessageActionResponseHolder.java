/*
 * RecyclerView adapter that inflates one custom button per entry and tints each button's
 * background with that entry's color string. The caller's list is kept by reference, so
 * getItemCount reflects later changes to it.
 */
package io.zalnoria.holder;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.zalnoria.R;
import io.zalnoria.model.MessageActionResponseClass;

import java.util.List;

public class MessageActionResponseHolder extends RecyclerView.Adapter<MessageActionResponseHolder.ViewHolder> {

    private List<MessageActionResponseClass> data;

    public MessageActionResponseHolder(List<MessageActionResponseClass> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // From API 29 the tint uses BlendModeColorFilter; older versions use the PorterDuff
        // overload. SRC_ATOP paints the color only where the background is already drawn, which
        // keeps its shape and corners. parseColor throws IllegalArgumentException on a malformed
        // color string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ViewHolder.getBtnCustom(holder).getBackground().setColorFilter(new BlendModeColorFilter(Color.parseColor(data.get(i).getColor()), BlendMode.SRC_ATOP));
        } else {
            ViewHolder.getBtnCustom(holder).getBackground().setColorFilter(Color.parseColor(data.get(i).getColor()), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_custom_button, viewGroup, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private Button btnCustom;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            btnCustom = itemView.findViewById(R.id.btnItemCustomButton);
        }

        /**
         * Static accessor returning the button that was looked up once, when the row's view holder
         * was created.
         */
        public static Button getBtnCustom(ViewHolder holder) {
            return holder.btnCustom;
        }
    }
}
