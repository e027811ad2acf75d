/*
 * Binds a text row whose key may hold @{...} placeholders, replacing each one with a value
 * resolved from the form.
 */
package io.zalnoria.holder;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.RegexHelper;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.pageType.Form;

public class ItemHolder implements MainAdapter.ItemBinder {
    public final String key;
    public final String value;
    private final LocalAppo localAppo;
    private final Form form;

    public ItemHolder(String key, String value, LocalAppo localAppo, Form form) {
        this.key = key;
        this.value = value;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, final Context context, int position) {
        final TextView txtItem = holder.itemView.findViewById(R.id.txt_item);
        // A null key leaves the TextView as it was. Each variable name from
        // RegexHelper.getVariables is split on dots and resolved against form.views. For example,
        // a name "user.name" gives the path [user, name], and its value replaces "@{user.name}" in
        // the text already shown.
        if (key != null) {
            txtItem.setText(key);
            List<String> list = RegexHelper.getVariables(key);
            for (String s : list) {
                String[] path = s.split("\\.");
                Variable variable = new Variable(context, localAppo, form);
                String value = variable.getValue(path, form.views);
                txtItem.setText(txtItem.getText().toString().replace("@{" + s + "}", value));
            }
        }
    }

    @Override
    public int getView() {
        return R.layout.item_list;
    }
}
