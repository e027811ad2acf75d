/*
 * Turns the component models of a form or grid page into RecyclerView rows. Each constructor
 * stores the context, the local app data and the page, then calls a parse method. That method
 * wraps each recognised model in its matching holder and keeps it only if the model's ifX
 * condition passes. Conditions are evaluated by ConditionAttributeProcess against the adapter's
 * own context, localAppo and mainView fields, so those must be set before parsing. At display time
 * every position is its own view type: onCreateViewHolder uses it to pick that row's binder and
 * inflate its layout, and onBindViewHolder hands binding back to that binder and reports taps to
 * an optional listener.
 */
package io.zalnoria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.help.ConditionAttributeProcess;
import io.zalnoria.holder.component.BarChartHolder;
import io.zalnoria.holder.component.BarCodeComponentHolder;
import io.zalnoria.holder.component.ButtonRowHolder;
import io.zalnoria.holder.component.CheckboxHolder;
import io.zalnoria.holder.component.DataCardListHolder;
import io.zalnoria.holder.component.DataGridHolder;
import io.zalnoria.holder.component.DatePickerComponentHolder;
import io.zalnoria.holder.component.DatePickerPersianComponentHolder;
import io.zalnoria.holder.component.DynamicButtonMenuBarHolder;
import io.zalnoria.holder.component.DynamicFileListHolder;
import io.zalnoria.holder.component.DynamicImageListHolder;
import io.zalnoria.holder.component.DynamicImageMenuBarHolder;
import io.zalnoria.holder.component.DynamicMapHolder;
import io.zalnoria.holder.component.DynamicVideoListHolder;
import io.zalnoria.holder.component.EditTextHolder;
import io.zalnoria.holder.component.FileAttachHolder;
import io.zalnoria.holder.component.FileComponentHolder;
import io.zalnoria.holder.component.GPSLocationComponentHolder;
import io.zalnoria.holder.component.ImageHolder;
import io.zalnoria.holder.component.ItemTemplateHolder;
import io.zalnoria.holder.component.LineHolder;
import io.zalnoria.holder.component.LinearChartHolder;
import io.zalnoria.holder.component.LinkHolder;
import io.zalnoria.holder.component.LiteralHolder;
import io.zalnoria.holder.component.PieChartHolder;
import io.zalnoria.holder.component.RadarChartHolder;
import io.zalnoria.holder.component.RecordViewHolder;
import io.zalnoria.holder.component.SearchableSelectionHolder;
import io.zalnoria.holder.component.SelectionHolder;
import io.zalnoria.holder.component.StaticFileListHolder;
import io.zalnoria.holder.component.StaticImageListHolder;
import io.zalnoria.holder.component.StaticMapHolder;
import io.zalnoria.holder.component.StaticMenuBarHolder;
import io.zalnoria.holder.component.StaticVideoListHolder;
import io.zalnoria.holder.component.SwitchListHolder;
import io.zalnoria.holder.component.TimePickerComponentHolder;
import io.zalnoria.holder.component.TimePickerPersianComponentHolder;
import io.zalnoria.holder.component.VideoHolder;
import io.zalnoria.holder.component.WebHolder;
import io.zalnoria.model.components.BarChartComponent;
import io.zalnoria.model.components.BarCodeComponent;
import io.zalnoria.model.components.ButtonsRow;
import io.zalnoria.model.components.CheckboxComponent;
import io.zalnoria.model.components.DataCardList;
import io.zalnoria.model.components.DataGrid;
import io.zalnoria.model.components.DatePickerComponent;
import io.zalnoria.model.components.DatePickerPersianComponent;
import io.zalnoria.model.components.DynamicButtonMenuBar;
import io.zalnoria.model.components.DynamicFileList;
import io.zalnoria.model.components.DynamicImageList;
import io.zalnoria.model.components.DynamicImageMenuBar;
import io.zalnoria.model.components.DynamicMap;
import io.zalnoria.model.components.DynamicVideoList;
import io.zalnoria.model.components.EditText;
import io.zalnoria.model.components.FileAttach;
import io.zalnoria.model.components.FileComponent;
import io.zalnoria.model.components.GPSLocationComponent;
import io.zalnoria.model.components.Image;
import io.zalnoria.model.components.ItemTemplate;
import io.zalnoria.model.components.Line;
import io.zalnoria.model.components.LinearChart;
import io.zalnoria.model.components.Link;
import io.zalnoria.model.components.Literal;
import io.zalnoria.model.components.PieChartComponent;
import io.zalnoria.model.components.RadarChartComponent;
import io.zalnoria.model.components.RecordView;
import io.zalnoria.model.components.SearchableSelection;
import io.zalnoria.model.components.Selection;
import io.zalnoria.model.components.StaticFileList;
import io.zalnoria.model.components.StaticImageList;
import io.zalnoria.model.components.StaticMap;
import io.zalnoria.model.components.StaticMenuBar;
import io.zalnoria.model.components.StaticVideoList;
import io.zalnoria.model.components.SwitchList;
import io.zalnoria.model.components.TimePickerComponent;
import io.zalnoria.model.components.TimePickerPersianComponent;
import io.zalnoria.model.components.Video;
import io.zalnoria.model.components.Web;
import io.zalnoria.model.pageType.DataList;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.model.pageType.GridView;
import io.zalnoria.model.pageType.MainView;

import java.util.ArrayList;
import java.util.List;

/**
 * The binder list is built once, at construction; parse and addItems only append to it and neither
 * calls a notify method.
 */
public class ComponentAdapter extends RecyclerView.Adapter<ComponentAdapter.ItemHolder> {

    /**
     * Binders in display order; an index here is both the adapter position and the view type of
     * that row.
     */
    private List<ItemBinder> list = new ArrayList<>();
    /**
     * Optional; while it is null, taps on rows are ignored.
     */
    private OnItemClickListener onItemClickListner;
    /**
     * Overwritten with the parent's context each time a holder is created, so bindView receives
     * the RecyclerView's context rather than the one given to the constructor.
     */
    private Context context;
    private final LocalAppo localAppo;
    /**
     * Page used when evaluating display conditions; it holds a Form or a GridView depending on
     * which constructor ran.
     */
    private final MainView mainView;

    /**
     * The fields are assigned before parse because addToList reads context, localAppo and mainView
     * to evaluate every non-empty condition.
     */
    public ComponentAdapter(Context context, LocalAppo localAppo, Form mainView) {
        this.context = context;
        this.localAppo = localAppo;
        this.mainView = mainView;
        parse(localAppo, mainView);
    }

    /**
     * Adds item when condition is empty, or when ConditionAttributeProcess.compare returns true
     * for it; a non-empty condition that compares false drops the item. condition must not be
     * null, since isEmpty is called on it directly.
     */
    private void addToList(String condition, ItemBinder item) {
        if (!condition.isEmpty()) {
            // A fresh process is built for each condition and is evaluated against the adapter's
            // fields, not against the arguments given to parse.
            ConditionAttributeProcess process
                    = new ConditionAttributeProcess(context, condition, localAppo, mainView);
            if (process.compare())
                list.add(item);
        } else
            list.add(item);
    }

    /**
     * Walks the form's views in order and appends one holder per recognised model, so row order
     * follows the form's order, and objects of any other type are skipped. Each type check is a
     * separate if rather than an else-if chain, so a model that is an instance of more than one
     * listed type gets a holder for each match.
     */
    public void parse(LocalAppo localAppo, Form form) {
        List<Object> componentViews = form.views;
        // A missing views list leaves the adapter empty, with an item count of zero.
        if(componentViews==null)return;
        for (Object model : componentViews) {
            if (model instanceof ButtonsRow) {
                // Every holder is built from the cast model plus localAppo and form; its condition
                // is then read back through the holder's own model field.
                ButtonRowHolder item = new ButtonRowHolder((ButtonsRow) model, localAppo, form);
                addToList(item.buttonsRow.ifX, item);
            }
            if (model instanceof EditText) {
                EditTextHolder editTextBinder = new EditTextHolder((EditText) model, localAppo, form);
                addToList(editTextBinder.editText.ifX, editTextBinder);
            }

            if (model instanceof Literal) {
                LiteralHolder literalViewBinder = new LiteralHolder((Literal) model, localAppo, form);
                addToList(literalViewBinder.literal.ifX, literalViewBinder);
            }


            if (model instanceof RecordView) {
                RecordViewHolder item = new RecordViewHolder((RecordView) model, localAppo, form);
                addToList(item.recordView.ifX, item);
            }

            // Lines skip the condition check and are always added.
            if (model instanceof Line) {
                LineHolder item = new LineHolder((Line) model, localAppo, form);
                list.add(item);
            }

            if (model instanceof DataCardList) {
                DataCardListHolder item = new DataCardListHolder((DataCardList) model, localAppo, form);
                addToList(item.dataCardList.ifX, item);
            }

            if (model instanceof Image) {
                ImageHolder item = new ImageHolder((Image) model, localAppo, form);
                addToList(item.image.ifX, item);
            }

            if (model instanceof SearchableSelection) {
                SearchableSelectionHolder item = new SearchableSelectionHolder((SearchableSelection) model, localAppo, form);
                addToList(item.searchableSelection.ifX, item);
            }

            if (model instanceof Selection) {
                SelectionHolder item = new SelectionHolder((Selection) model, localAppo, form);
                addToList(item.selection.ifX, item);
            }

            if (model instanceof Link) {
                LinkHolder item = new LinkHolder((Link) model, localAppo, form);
                addToList(item.link.ifX, item);
            }

            if (model instanceof Web) {
                WebHolder item = new WebHolder((Web) model, localAppo, form);
                addToList(item.web.ifX, item);
            }

            if (model instanceof LinearChart) {
                LinearChartHolder item = new LinearChartHolder((LinearChart) model, localAppo, form);
                addToList(item.linearChart.ifX, item);
            }

            if (model instanceof PieChartComponent) {
                PieChartHolder item = new PieChartHolder((PieChartComponent) model, localAppo, form);
                addToList(item.pieChartComponent.ifX, item);
            }

            if (model instanceof DynamicImageList) {
                DynamicImageListHolder item = new DynamicImageListHolder((DynamicImageList) model, localAppo, form);
                addToList(item.dynamicImageList.ifX, item);
            }

            if (model instanceof StaticImageList) {
                StaticImageListHolder item = new StaticImageListHolder((StaticImageList) model, localAppo, form);
                addToList(item.staticImageList.ifX, item);
            }

            if (model instanceof DynamicImageMenuBar) {
                DynamicImageMenuBarHolder item = new DynamicImageMenuBarHolder((DynamicImageMenuBar) model, localAppo, form);
                addToList(item.dynamicImageMenuBar.ifX, item);
            }

            if (model instanceof DynamicButtonMenuBar) {
                DynamicButtonMenuBarHolder item = new DynamicButtonMenuBarHolder((DynamicButtonMenuBar) model, localAppo, form);
                addToList(item.dynamicButtonMenuBar.ifX, item);
            }

            if (model instanceof FileAttach) {
                FileAttachHolder item = new FileAttachHolder((FileAttach) model, localAppo, form);
                addToList(item.fileAttach.ifX, item);
            }

            if (model instanceof SwitchList) {
                SwitchListHolder item = new SwitchListHolder((SwitchList) model, localAppo, form);
                addToList(item.switchList.ifX, item);
            }

            if (model instanceof RadarChartComponent) {
                RadarChartHolder item = new RadarChartHolder((RadarChartComponent) model, localAppo, form);
                addToList(item.radarChartComponent.ifX, item);
            }

            if (model instanceof Video) {
                VideoHolder item = new VideoHolder((Video) model, localAppo, form);
                addToList(item.video.ifX, item);
            }

            if (model instanceof DynamicVideoList) {
                DynamicVideoListHolder item = new DynamicVideoListHolder((DynamicVideoList) model, localAppo, form);
                addToList(item.dynamicVideoList.ifX, item);
            }

            if (model instanceof StaticVideoList) {
                StaticVideoListHolder item = new StaticVideoListHolder((StaticVideoList) model, localAppo, form);
                addToList(item.staticVideoList.ifX, item);
            }

            if (model instanceof StaticMenuBar) {
                StaticMenuBarHolder item = new StaticMenuBarHolder((StaticMenuBar) model, localAppo, form);
                addToList(item.staticMenuBar.ifX, item);
            }

            if (model instanceof BarChartComponent) {
                BarChartHolder item = new BarChartHolder((BarChartComponent) model, localAppo, form);
                addToList(item.barChartComponent.ifX, item);
            }

            if (model instanceof TimePickerComponent) {
                TimePickerComponentHolder item = new TimePickerComponentHolder((TimePickerComponent) model, localAppo, form);
                addToList(item.timePickerComponent.ifX, item);
            }

            if (model instanceof TimePickerPersianComponent) {
                TimePickerPersianComponentHolder item = new TimePickerPersianComponentHolder((TimePickerPersianComponent) model, localAppo, form);
                addToList(item.timePickerPersianComponent.ifX, item);
            }

            if (model instanceof DatePickerComponent) {
                DatePickerComponentHolder item = new DatePickerComponentHolder((DatePickerComponent) model, localAppo, form);
                addToList(item.datePickerComponent.ifX, item);
            }

            if (model instanceof DatePickerPersianComponent) {
                DatePickerPersianComponentHolder item = new DatePickerPersianComponentHolder((DatePickerPersianComponent) model, localAppo, form);
                addToList(item.datePickerPersianComponent.ifX, item);
            }

            if (model instanceof BarCodeComponent) {
                BarCodeComponentHolder item = new BarCodeComponentHolder((BarCodeComponent) model, localAppo, form);
                addToList(item.barCodeComponent.ifX, item);
            }

            if (model instanceof GPSLocationComponent) {
                GPSLocationComponentHolder item = new GPSLocationComponentHolder((GPSLocationComponent) model, localAppo, form);
                addToList(item.gpsLocationComponent.ifX, item);
            }

            if (model instanceof StaticMap) {
                StaticMapHolder item = new StaticMapHolder((StaticMap) model, localAppo, form);
                addToList(item.staticMap.ifX, item);
            }

            if (model instanceof DynamicMap) {
                DynamicMapHolder item = new DynamicMapHolder((DynamicMap) model, localAppo, form);
                addToList(item.dynamicMap.ifX, item);
            }

            if (model instanceof FileComponent) {
                FileComponentHolder item = new FileComponentHolder((FileComponent) model, localAppo, form);
                addToList(item.fileComponent.ifX, item);
            }

            if (model instanceof StaticFileList) {
                StaticFileListHolder item = new StaticFileListHolder((StaticFileList) model, localAppo, form);
                addToList(item.staticFileList.ifX, item);
            }

            if (model instanceof DynamicFileList) {
                DynamicFileListHolder item = new DynamicFileListHolder((DynamicFileList) model, localAppo, form);
                addToList(item.dynamicFileList.ifX, item);
            }

            if (model instanceof CheckboxComponent) {
                CheckboxHolder item = new CheckboxHolder((CheckboxComponent) model, localAppo, form);
                addToList(item.checkboxComponent.ifX, item);
            }


        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ViewGroup itemView;
        private final ItemBinder itemBinder;

        public ItemHolder(@NonNull ViewGroup itemView, ItemBinder binder) {
            super(itemView);
            this.itemView = itemView;
            this.itemBinder = binder;
        }

        /**
         * Static accessor for the private binder; onBindViewHolder uses it so binding goes to the
         * binder the holder was created with.
         */
        public static ItemBinder getItemBinder(ItemHolder holder) {
            return holder.itemBinder;
        }
    }

    /**
     * Appends to the end of the list without calling any notify method.
     */
    public void addItems(ArrayList<ItemBinder> items) {
        list.addAll(items);
    }

    /**
     * This adapter uses the listener raw: item is the tapped ItemHolder and b is the binder at
     * that row's position.
     */
    public interface OnItemClickListener<T> {

        /**
         * It will be triggered if item Tapped
         *
         * @param item : holder of the tapped item
         */
        void onItemClicked(T item, ItemBinder b);
    }

    @Override
    public int getItemCount() {
        // Counts only the items that survived condition filtering, plus any appended through
        // addItems.
        return list.size();
    }

    /**
     * Takes a raw listener; passing null turns tap reporting off.
     */
    public void setOnItemClickListner(OnItemClickListener onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // Binding is delegated to the holder's own binder, which is list.get(position) because
        // each position is created with its own view type.
        ItemHolder.getItemBinder(holder).bindView(holder, context, position);
        // A new click listener is set on every bind and captures this call's position, so the
        // binder it reports is the one at that index when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListner != null) {
                    onItemClickListner.onItemClicked(holder, list.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Later binds receive this parent context through the context field.
        this.context = parent.getContext();
        // viewType equals the position (see getItemViewType), so this fetches the binder for the
        // row being created; for example, position 3 gives type 3 and list.get(3).
        ItemBinder itemView = list.get(viewType);
        // The inflated root is cast to ViewGroup, so every binder's layout must have a ViewGroup
        // root; attachToRoot is false because RecyclerView attaches the row itself.
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).
                inflate(itemView.getViewResource(), parent, false);
        // Fetches from the same index again, so the holder keeps the same binder object whose
        // layout was just inflated.
        return new ItemHolder(view, list.get(viewType));
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row a distinct view type, so a holder is never reused
        // for another position and always matches the binder it was created with.
        return position;
    }



    ////////////////////////////////Template/////////////////////////////////////////////////////


    public ComponentAdapter(Context context, LocalAppo localAppo, GridView mainView, ProgressBar progressBar){
        // Grid variant: the same field setup as the form constructor, then only DataGrid models
        // are parsed and progressBar is passed through to them.
        this.context=context;
        this.localAppo = localAppo;
        this.mainView=mainView;
        parse(localAppo, mainView, progressBar);
    }

    /**
     * Keeps only ItemTemplate models and passes the DataList to each holder, but their conditions
     * are still checked against the mainView field set by the constructor.
     */
    public void parse(LocalAppo localAppo, DataList dataListViews) {
        List<Object> componentViews = dataListViews.views;
        // A missing views list adds nothing.
        if(componentViews==null)return;
        for (Object model : componentViews) {
            if (model instanceof ItemTemplate) {
                ItemTemplateHolder item = new ItemTemplateHolder((ItemTemplate) model, localAppo, dataListViews);
                addToList(item.itemTemplate.ifX, item);
            }

        }
    }

    /**
     * Follows the same pattern as the form parse, limited to DataGrid models, with each
     * DataGridHolder also receiving the progress bar.
     */
    public void parse(LocalAppo localAppo, GridView gridViews, ProgressBar progressBar) {
        List<Object> componentViews = gridViews.views;
        if(componentViews==null)return;
        for (Object model : componentViews) {
            if (model instanceof DataGrid) {
                DataGridHolder item = new DataGridHolder((DataGrid) model, localAppo,
                        gridViews, progressBar);
                addToList(item.dataGrid.ifX, item);
            }

        }
    }


    /**
     * Implemented by each component holder: getViewResource supplies the layout inflated in
     * onCreateViewHolder, and bindView fills that layout for its row.
     */
    public interface ItemBinder {
        /**
         * holder.itemView is the inflated root ViewGroup and position is the adapter position of
         * this binder.
         */
        void bindView(ItemHolder holder, Context context, int position);

        /**
         * Must name a layout resource whose root is a ViewGroup, because of the cast in
         * onCreateViewHolder.
         */
        int getViewResource();
    }
}
