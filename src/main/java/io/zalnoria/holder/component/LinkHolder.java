/*
 * Binds a link component as a clickable anchor built from the resolved label and source. It hides
 * the item when its display condition is false and shows an error view when the source is empty
 * or, after resolution, not a valid URL.
 */
package io.zalnoria.holder.component;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.help.constant.Variable;
import io.zalnoria.model.components.Link;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.view.ComponentView;

public class LinkHolder implements ComponentAdapter.ItemBinder {

    public final Link link;
    private final LocalAppo localAppo;
    private final Form form;

    public LinkHolder(Link link, LocalAppo localAppo, Form form) {
        this.link = link;
        this.localAppo = localAppo;
        this.form = form;
    }

    @Override
    public int getViewResource() {
        return R.layout.item_link;
    }

    @Override
    public void bindView(ComponentAdapter.ItemHolder holder, Context context, int position) {
        ComponentView componentView = (ComponentView) holder.itemView;
        TextView txtLink = holder.itemView.findViewById(R.id.txt_link);

        // An empty ifX means the link is always shown; a false condition hides the whole item and
        // returns.
        if (link.ifX.length() > 0) {
            ConditionAttributeProcess conditionAttributeProcess =
                    new ConditionAttributeProcess(context, link.ifX, localAppo, form);
            if (!conditionAttributeProcess.compare()) {
                holder.itemView.setVisibility(View.GONE);
                return;
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }

        // The empty check uses the raw source, before variables are resolved.
        if (link.source.isEmpty()) {
            componentView.showErrorView("Link:  the source is not set.");
            return;
        }

        Variable variable = new Variable(context, localAppo, form);
        String title = variable.checkVariable(link.label);

        // The href and the check below both use the resolved source, so a source that is valid
        // only after substitution is accepted.
        String source = variable.checkVariable(link.source);
        // Label and source are put into the markup as they are; LinkMovementMethod makes the
        // anchor respond to taps.
        String danger = "<a href=\"" + source + "\">" + title + "</a> ";
        txtLink.setText(Html.fromHtml(danger));
        txtLink.setMovementMethod(LinkMovementMethod.getInstance());

        // The link text is still set when the URL is invalid; the error view is shown in addition.
        if (!URLUtil.isValidUrl(source)) {
            componentView.showErrorView("Link:  the source is invalid.");
        }
    }
}
