package io.zalnoria.activity.special;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.zalnoria.R;
import io.zalnoria.activity.ManagementActivity;
import io.zalnoria.database.entity.MessageEntity;
import io.zalnoria.help.EndlessScrollListenerMessage;
import io.zalnoria.help.themeSetting.ThemeSelector;
import io.zalnoria.help.themeSetting.ThemeTypes;
import io.zalnoria.holder.MessengerHolder;
import io.zalnoria.viewmodel.MyViewModelFactory;
import io.zalnoria.viewmodel.viewModelMessenger;

import java.util.ArrayList;
import java.util.List;

/**
 * The built-in "messenger" appo: the stored messages, newest first, loaded a page at a time while
 * scrolling, and a search over their title and content.
 */
public class MessengerActivity extends ManagementActivity {
    private static final int PAGE_SIZE = 20;

    private viewModelMessenger viewModel;
    private final List<MessageEntity> messages = new ArrayList<>();
    private MessengerHolder adapter;
    private RecyclerView recyclerView;
    private TextView txt_noResult;
    /**
     * The LiveData the list follows now: the first `limit` messages, or the search result.
     */
    private LiveData<List<MessageEntity>> liveData;
    private int limit = PAGE_SIZE;
    private String query = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen uses the appo theme, unlike the app's own screens.
        new ThemeSelector().chooseTheme(ThemeTypes.APPO_THEME, this);
        setContentView(R.layout.activity_messenger);
        txt_noResult = findViewById(R.id.txt_noResult);
        // The provider returns the same view model for this activity across configuration changes.
        viewModel = new ViewModelProvider(this, new MyViewModelFactory(getApplication())).get(viewModelMessenger.class);
        initRecyclerView();
        initSearchView();
        showMessages();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds this same list instance, so it is filled in place and never
        // reassigned.
        adapter = new MessengerHolder(messages);
        recyclerView.setAdapter(adapter);

        ImageView img_scrollTop = findViewById(R.id.img_scrollTop);
        img_scrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        // The listener calls onLoadMore once each time the end comes into view with a new item
        // count; the limit only grows once the current page is full; search results are not paged.
        recyclerView.addOnScrollListener(new EndlessScrollListenerMessage(layoutManager, 5, img_scrollTop) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // For example, with a limit of 20 and 20 messages shown, the limit becomes 40. If
                // only 13 are stored, the page is not full and the limit stays at 20.
                if (query.isEmpty() && messages.size() >= limit) {
                    limit += PAGE_SIZE;
                    showMessages();
                }
            }
        });
    }

    private void initSearchView() {
        EditText edt_search = findViewById(R.id.edt_search);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A query of only spaces counts as no query.
                query = s.toString().trim();
                // Clearing the search goes back to the first page.
                if (query.isEmpty()) limit = PAGE_SIZE;
                showMessages();
            }
        });
    }

    /**
     * Swaps the LiveData the list observes; each one keeps the list current while the table
     * changes.
     */
    private void showMessages() {
        // The old LiveData's observers are dropped so that it cannot overwrite the list with
        // results for the previous query or limit.
        if (liveData != null) liveData.removeObservers(this);
        // Each page is requested again from offset 0 with the larger limit, so the whole list is
        // replaced rather than appended to.
        liveData = query.isEmpty() ? viewModel.getMessageWithLimit(0, limit) : viewModel.getSearch(query);
        liveData.observe(this, new Observer<List<MessageEntity>>() {
            @Override
            public void onChanged(List<MessageEntity> messageEntities) {
                messages.clear();
                // The list is replaced rather than appended, matching the reload from offset 0.
                messages.addAll(messageEntities);
                adapter.notifyDataSetChanged();
                txt_noResult.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
