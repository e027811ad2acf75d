/*
 * Generic RecyclerView adapter over a list of binders, each supplying its own layout and binding.
 * Every position is its own view type, so onCreateViewHolder inflates the layout of the binder at
 * that position and stores that binder in the holder. onBindViewHolder delegates to the stored
 * binder and wires optional click and long-click listeners that receive the list element and its
 * position. The list given to the constructor may be null, and item count, clearing and lookup
 * treat null as empty.
 */
package io.zalnoria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ItemHolder> {

    private List<ItemBinder> list;
    private RecyclerView recycleView;
    private Context context;
    private OnItemClickListener onItemClickListner;
    private OnItemLongClickListener onItemLongClickListener;


    public class ItemHolder extends RecyclerView.ViewHolder {

        private final ItemBinder itemBinder;

        public ItemHolder(@NonNull View itemView, ItemBinder binder) {
            super(itemView);
            this.itemBinder = binder;
        }

        public static ItemBinder getItemBinder(ItemHolder holder) {

            return holder.itemBinder;
        }
    }

    /**
     * Keeps the caller's list object itself, so changes made to it by the caller or by this
     * adapter are shared.
     */
    public MainAdapter(List list) {
        this.list = list;
    }

    /**
     * Any exception from the add, such as one from a null list, is printed and swallowed instead
     * of thrown.
     */
    public void addItem(Object item) {

        try {
            getItems().add(item);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void addItems(List items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (list == null) return;
        list.clear();
        notifyDataSetChanged();

    }

    /**
     * Removes the first equal element without calling a notify method.
     */
    public void deleteItem(Object o) {
        getItems().remove(o);

    }


    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise position must be within range.
        if (list == null || list.size() == 0) {
            return null;
        } else
            return list.get(position);
    }

    @Override
    public int getItemCount() {
        if (list == null)
            return 0;
        else
            return list.size();

    }

    public List getItems() {
        return list;
    }

    /**
     * Returns the index of the first element equal to binder, or 0 when none matches, which is the
     * same value as a match at the first position.
     */
    public int getPosition(ItemBinder binder) {
        for (ItemBinder binder1 : list) {
            if (binder1.equals(binder)) {
                return list.indexOf(binder1);
            }

        }
        return 0;
    }

    public void replaceItems(final List items) {
        // Does nothing when either list is null; otherwise it drops the layout manager's views,
        // empties the list and refills it from items.
        if (list != null && items != null) {

            if (recycleView != null && recycleView.getLayoutManager() != null)
                recycleView.getLayoutManager().removeAllViews();
            clearItems();
            list.addAll(items);
            notifyDataSetChanged();

        }
    }

    public void setOnItemClickListner(OnItemClickListener onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {

        ItemHolder.getItemBinder(holder).bindView(holder, context, position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListner != null) {
                    // position is the one captured when this row was bound.
                    onItemClickListner.onItemClicked(list.get(position), position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClicked(list.get(position), position);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });


    }

    /**
     * <b>OnItemClickListener</b>
     * <p>
     * It will be used to handle click() event for all ArrayList<?> objects
     *
     * @param <T> : T can be each object inside your ArrayList<?>
     */
    public interface OnItemClickListener<T> {

        /**
         * It will be triggered if item Tapped
         *
         * @param item       : clicked item from ArrayList<?>
         * @param mPosition: Position of tapped item
         */
        void onItemClicked(T item, int mPosition);
    }

    /**
     * <b>OnItemLongClickListener</b>
     * <p>
     * It will be used to handle long click() event for all ArrayList<?> objects
     *
     * @param <T> : T can be each object inside your ArrayList<?>
     */
    public interface OnItemLongClickListener<T> {
        void onItemLongClicked(T item, int position);
    }


    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is cast to RecyclerView and kept so that replaceItems can reach its layout
        // manager.
        recycleView = (RecyclerView) parent;
        context = parent.getContext();
        ItemBinder itemView = list.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).
                inflate(itemView.getView(), parent, false);
        return new ItemHolder(view, list.get(viewType));

    }

    @Override
    public int getItemViewType(int position) {


        // Each position gets its own view type, so list.get(viewType) in onCreateViewHolder
        // returns that row's binder; every list element must therefore implement ItemBinder.
        return position;
    }

    public interface ItemBinder {

        void bindView(ItemHolder holder, Context context, int position);

        /**
         * Returns the layout resource id to inflate for this item.
         */
        int getView();
    }

}
