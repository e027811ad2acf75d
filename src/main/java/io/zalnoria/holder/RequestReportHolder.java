/*
 * Shows one stored network request record as a list row: status code, HTTP method, URL, error
 * message and creation date. Each field's view is shown only when that field holds a value and is
 * hidden with GONE otherwise, so the row collapses around missing data instead of leaving blank
 * lines.
 */
package io.zalnoria.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.Request;

public class RequestReportHolder implements MainAdapter.ItemBinder {

    public final Request request;

    public RequestReportHolder(Request request) {
        this.request = request;
    }

    @Override
    public void bindView(MainAdapter.ItemHolder holder, Context context, final int position) {
        MaterialTextView txt_statusCode = holder.itemView.findViewById(R.id.txt_statusCode);
        TextView txt_method = holder.itemView.findViewById(R.id.txt_method);
        TextView txt_requestUrl = holder.itemView.findViewById(R.id.txt_requestUrl);
        TextView txt_errorMessage = holder.itemView.findViewById(R.id.txt_errorMessage);
        TextView txt_date = holder.itemView.findViewById(R.id.txt_date);

        // A status code of 0 is treated as having no response code, so the view is hidden rather
        // than showing "0".
        if (request.statusCode != 0){
            txt_statusCode.setVisibility(View.VISIBLE);
            txt_statusCode.setText(request.statusCode+"");
        }
        else
            txt_statusCode.setVisibility(View.GONE);

        if (request.method != null){
            txt_method.setVisibility(View.VISIBLE);
            // GET is shown in green and POST in orange; any other method keeps the text colour the
            // view already has.
            if (request.method.equals("GET"))
                txt_method.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            else if (request.method.equals("POST"))
                txt_method.setTextColor(context.getResources().getColor(android.R.color.holo_orange_light));

            txt_method.setText(request.method);
        }
        else
            txt_method.setVisibility(View.GONE);

        if (request.requestUrl != null){
            txt_requestUrl.setVisibility(View.VISIBLE);
            txt_requestUrl.setText(request.requestUrl);
        }
        else
            txt_requestUrl.setVisibility(View.GONE);

        if (request.errorMessage != null) {
            txt_errorMessage.setVisibility(View.VISIBLE);
            txt_errorMessage.setText(request.errorMessage);
        }
        else
            txt_errorMessage.setVisibility(View.GONE);

        if(request.createDate != null){
            txt_date.setVisibility(View.VISIBLE);
            // createDate is shown exactly as stored, with no date formatting applied.
            txt_date.setText(request.createDate);
        }
        else
            txt_date.setVisibility(View.GONE);
    }

    @Override
    public int getView() {
        return R.layout.item_request_report;
    }
}
