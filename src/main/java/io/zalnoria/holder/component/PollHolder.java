/*
 * Binds a poll item by supplying the item_poll layout. The constructor stores the tax result, app
 * record and data list, and bindView leaves the inflated view as it is.
 */
package io.zalnoria.holder.component;

import android.content.Context;

import io.zalnoria.R;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.model.TaxResult;
import io.zalnoria.model.pageType.DataList;

public class PollHolder implements ComponentAdapter.ItemBinder {
    private final TaxResult taxResult;
    private final LocalAppo localAppo;
    private final DataList dataList;

    public PollHolder(TaxResult taxResult, LocalAppo localAppo, DataList dataList) {
        this.taxResult = taxResult;
        this.localAppo = localAppo;
        this.dataList = dataList;
    }

    @Override
    public void bindView(final ComponentAdapter.ItemHolder holder, final Context context, int position) {

    }

    @Override
    public int getViewResource() {
        return R.layout.item_poll;
    }
}
