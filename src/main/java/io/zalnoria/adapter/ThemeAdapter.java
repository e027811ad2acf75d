/*
 * Fills a spinner-style list with one row per label, each row showing the label text and a view
 * colored from the first color array.
 */
package io.zalnoria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.zalnoria.R;

import java.util.List;

public class ThemeAdapter extends BaseAdapter {
    /**
     * Only the first array is read, indexed by row position, so it needs at least as many entries
     * as there are labels.
     */
    public List<int[]> colors;
    public List<String> labels;
    public LayoutInflater inflater;

    // Constructor
    public ThemeAdapter(Context context, List<int[]> colors, List<String> labels) {
        this.colors = colors;
        this.labels = labels;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is never reused.
        convertView = inflater.inflate(R.layout.item_spinner_theme, null);
        ImageView colorCircle = (ImageView)convertView.findViewById(R.id.img_color);
        TextView label = (TextView)convertView.findViewById(android.R.id.text1);
        label.setText(labels.get(position));
        // The int is turned into decimal text and parsed back, so the color passed is
        // colors.get(0)[position] unchanged.
        colorCircle.setBackgroundColor(Integer.parseInt(colors.get(0)[position]+""));
        return convertView;
    }
}
