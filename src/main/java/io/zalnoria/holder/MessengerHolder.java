/*
 * RecyclerView adapter that shows one message entity per row, filling the title, date, content and
 * category text views from the entity's getters. The caller's list is kept by reference, so the
 * row count follows its current size.
 */
package io.zalnoria.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.zalnoria.R;
import io.zalnoria.database.entity.MessageEntity;

import java.util.List;

public class MessengerHolder extends RecyclerView.Adapter<MessengerHolder.ViewHolder> {

    private List<MessageEntity> data;

    public MessengerHolder(List<MessageEntity> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MessengerHolder.ViewHolder viewHolder, int i) {
        viewHolder.txtTitle.setText(data.get(i).getTitle());
        viewHolder.txtDate.setText(data.get(i).getDate());
        viewHolder.txtContent.setText(data.get(i).getContent());
        viewHolder.txtCategory.setText(data.get(i).getCategory());
    }

    @NonNull
    @Override
    public MessengerHolder.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_messagenger, viewGroup, false);
        return new MessengerHolder.ViewHolder(view);
    }

    /**
     * The four text views are looked up once when the holder is created and reused on each bind.
     * As a non-static inner class, each holder also keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle, txtContent, txtDate, txtCategory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitleMessageITem);
            txtContent = itemView.findViewById(R.id.txtContentMessageITem);
            txtDate = itemView.findViewById(R.id.txtDateMessageITem);
            txtCategory = itemView.findViewById(R.id.txtCategoryMessageITem);
        }
    }

}
