/*
 * A RecyclerView adapter that draws one colored circle for each color name in listColor. On bind,
 * the name picks an accent stroke and a primary fill from the app's color resources, which are
 * applied to the circle's background drawable. Tapping a row passes that row's name to the
 * OnItemCheckListener given to the constructor.
 */
package io.zalnoria.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.zalnoria.R;

import java.util.List;

public class ThemeCircleHolder extends RecyclerView.Adapter<ThemeCircleHolder.ViewHolder>{

    /**
     * Gets the color name of each tapped circle; the constructor requires it.
     */
    @NonNull
    public OnItemCheckListener onItemCheckListener;
    private List<String> listColor;
    private Context context;

    public ThemeCircleHolder( Context context, List<String> listColor, @NonNull OnItemCheckListener onItemCheckListener) {
        this.context = context;
        this.listColor = listColor;
        this.onItemCheckListener = onItemCheckListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_circle, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        GradientDrawable drawable;
        // Only these six names change the circle. Any other name leaves the background as it
        // already is, which for a recycled holder means the colors from its last bind. A null
        // entry throws NullPointerException, as switch on a String does.
        switch (listColor.get(position)) {
            case "Green":
                // mutate() gives this view its own drawable state, so the new stroke and fill
                // don't spread to other views loaded from the same resource. The cast needs the
                // layout's background to be a GradientDrawable. The stroke width of 8 is in
                // pixels.
                drawable = (GradientDrawable) holder.circleImage.getBackground().mutate();
                drawable.setStroke(8, context.getResources().getColor(R.color.colorAccentGreen));
                drawable.setColor(context.getResources().getColor(R.color.colorPrimaryGreen));
                break;
            case "Blue":
                drawable = (GradientDrawable) holder.circleImage.getBackground().mutate();
                drawable.setStroke(8, context.getResources().getColor(R.color.colorAccentBlue));
                drawable.setColor(context.getResources().getColor(R.color.colorPrimaryBlue));
                break;
            case "Yellow":
                drawable = (GradientDrawable) holder.circleImage.getBackground().mutate();
                drawable.setStroke(8, context.getResources().getColor(R.color.colorAccentYellow));
                drawable.setColor(context.getResources().getColor(R.color.colorPrimaryYellow));
                break;
            case "Red":
                drawable = (GradientDrawable) holder.circleImage.getBackground().mutate();
                drawable.setStroke(8, context.getResources().getColor(R.color.colorAccentRed));
                drawable.setColor(context.getResources().getColor(R.color.colorPrimaryRed));
                break;
            case "Purple":
                drawable = (GradientDrawable) holder.circleImage.getBackground().mutate();
                drawable.setStroke(8, context.getResources().getColor(R.color.colorAccentPurple));
                drawable.setColor(context.getResources().getColor(R.color.colorPrimaryPurple));
                break;
            case "Pink":
                drawable = (GradientDrawable) holder.circleImage.getBackground().mutate();
                drawable.setStroke(8, context.getResources().getColor(R.color.colorAccentPink));
                drawable.setColor(context.getResources().getColor(R.color.colorPrimaryPink));
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // position is the one captured when this row was bound, so the name comes from
            // listColor at that index.
            onItemCheckListener.onItemSelect(getListColor().get(position));
            }
        });

    }

    private List<String> getListColor() {
        return listColor;
    }

    @Override
    public int getItemCount() {
        return listColor.size();
    }

    /**
     * Called with the tapped color name, for example "Blue".
     */
    public interface OnItemCheckListener {
        void onItemSelect(String color);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView circleImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The circle is looked up once per holder and reused on every bind.
            circleImage = itemView.findViewById(R.id.imgCircleTheme);
        }

    }
}
