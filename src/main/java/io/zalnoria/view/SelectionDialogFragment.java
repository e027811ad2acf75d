/*
 * Shows a searchable bottom-sheet list built from two comma-separated strings, with labels and
 * values paired by position. Each edit of the search field filters the labels by prefix and sets a
 * new adapter on the list. Tapping an item passes its ItemHolder, carrying the paired value and
 * the given LocalAppo and Form, to the listener and closes the sheet.
 */
package io.zalnoria.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.zalnoria.R;
import io.zalnoria.adapter.MainAdapter;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.holder.ItemHolder;
import io.zalnoria.model.pageType.Form;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("ValidFragment")
public class SelectionDialogFragment extends BottomSheetDialogFragment {

    /**
     * A single list that is reused: on each rebuild it is cleared, refilled and wrapped in a new
     * adapter.
     */
    private final ArrayList<ItemHolder> itemHolders = new ArrayList<>();
    private RecyclerView recyclerView;
    private MainAdapter adapter;
    private OnDismissListener mSelectedListener;
    private final List<String> itemsList;
    private final List<String> valuesList;
    /**
     * Null until the first edit. It is read only on rebuilds after the first, and by then
     * afterTextChanged has set it.
     */
    private String keyword;
    private final LocalAppo localAppo;
    private final Form form;


    public SelectionDialogFragment() {
        // Used by the fragment manager when it rebuilds the sheet; it then shows an empty list.
        this.itemsList = new ArrayList<>();
        this.valuesList = new ArrayList<>();
        this.localAppo = null;
        this.form = null;
    }

    /**
     * Labels and values are split on commas and matched by index, so values must have at least as
     * many entries as items. For example, "A,B" with "1,2" pairs A with 1 and B with 2.
     */
    public SelectionDialogFragment(String items, String values, LocalAppo localAppo, Form form) {
        this.itemsList = Arrays.asList(items.split(","));
        this.valuesList = Arrays.asList(values.split(","));
        this.localAppo = localAppo;
        this.form = form;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_location_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The search bar is wired first, but showLocations still finds its RecyclerView ready
        // because initRecycleView runs before it.
        initSearchBar(view);
        initRecycleView(view);

        showLocations();
    }

    private void initRecycleView(View view) {
        recyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initSearchBar(View view) {
        EditText edtSearch = view.findViewById(R.id.edt_search);

        TextView txt_close = view.findViewById(R.id.txt_close);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = edtSearch.getText().toString();
                showLocations();
            }
        });
    }


    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface shownDialog) {
                // Expansion is deferred 50 ms after the show event, and the sheet container is
                // found through the dialog passed to setupDialog.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }, 50);
            }
        });

    }

    /**
     * The first call lists every item. Later calls keep only labels that start with keyword, which
     * is case-sensitive, or all labels when keyword is empty. For example, labels apple, avocado
     * and banana with keyword "a" keep the first two.
     */
    private void showLocations() {
        if (adapter == null) {
            for (int i = 0; i < itemsList.size(); i++) {
                itemHolders.add(new ItemHolder(itemsList.get(i), valuesList.get(i), localAppo, form));
            }
            adapter = new MainAdapter(itemHolders);
            recyclerView.setAdapter(adapter);
        } else {
            itemHolders.clear();
            if (keyword.length() > 0) {
                for (int i = 0; i < itemsList.size(); i++) {
                    if (itemsList.get(i).startsWith(keyword)) {
                        itemHolders.add(new ItemHolder(itemsList.get(i), valuesList.get(i), localAppo, form));
                    }
                }
            } else {
                for (int i = 0; i < itemsList.size(); i++) {
                    itemHolders.add(new ItemHolder(itemsList.get(i), valuesList.get(i), localAppo, form));
                }
            }
            // A new adapter is set on each call, so the click listener below has to be attached
            // again every time.
            adapter = new MainAdapter(itemHolders);
            recyclerView.setAdapter(adapter);
        }

        adapter.setOnItemClickListner(new MainAdapter.OnItemClickListener<ItemHolder>() {
            @Override
            public void onItemClicked(ItemHolder holder, int position) {
                // The listener is optional; the sheet closes after a tap either way.
                if (mSelectedListener != null) {
                    mSelectedListener.onItemSelected(holder);
                }

                dismiss();
            }
        });
    }


    /**
     * Collapses the sheet 50 ms after it is dismissed. No listener is called here; a selection is
     * reported only from an item click.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }, 50);
    }

    /**
     * Despite its name, this registers the item-selection callback.
     */
    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.mSelectedListener = dismissListener;
    }


    public interface OnDismissListener {

        void onItemSelected(@NonNull ItemHolder itemHolder);
    }


}
