package io.zalnoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import io.zalnoria.R;
import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.activity.special.MessengerActivity;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.dao.MessengerDao;
import io.zalnoria.database.entity.MessageEntity;
import io.zalnoria.fragment.AppoListModeFragment;
import io.zalnoria.holder.AppListModeHolder;
import io.zalnoria.model.MemberResult;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;

/**
 * The Messenger appo (address "messenger") opens the messenger screen, which lists the phone's
 * messenger table newest first and searches it. Nothing in the app writes that table, so the
 * test puts three rows in it.
 */
@RunWith(RobolectricTestRunner.class)
public class MessengerTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void messengerListsNewestFirstAndSearches() throws Exception {
        MemberResult.MemberInfo member = stub.registerMember("09120001002");
        HashMap<String, String> join = new HashMap<>();
        join.put("appAddress", "messenger");
        MainServiceGenerator.createService(APIService.class).joinAppo(join, member.memberId).execute();
        MessengerDao messengerDao = AppoDatabase.getInstance(app).getMessengerDao();
        messengerDao.addMessage(entity("Pool opening hours", "The pool opens at 7 on weekdays"));
        messengerDao.addMessage(entity("Library news", "New books in the reading room"));
        messengerDao.addMessage(entity("Road works", "Main Street is closed until Friday"));

        ScreenFlow flow = new ScreenFlow();
        MainActivity home = (MainActivity) flow.start(new Intent(app, MainActivity.class));
        assertTrue(flow.waitFor(() -> messengerRow(home) >= 0));
        AppoListModeFragment list = (AppoListModeFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_appos);
        list.recyclerView.findViewHolderForAdapterPosition(messengerRow(home)).itemView.performClick();

        Activity messenger = flow.next(Duration.ofSeconds(1));
        assertTrue(messenger instanceof MessengerActivity);
        List<String> all = Arrays.asList("Road works", "Library news", "Pool opening hours");
        assertTrue(flow.waitFor(() -> titles(messenger).equals(all)));

        // the search matches the content or the title, whatever the case; an empty one lists all
        ((EditText) messenger.findViewById(R.id.edt_search)).setText("books");
        assertTrue(flow.waitFor(() -> titles(messenger).equals(Arrays.asList("Library news"))));
        ((EditText) messenger.findViewById(R.id.edt_search)).setText("pool");
        assertTrue(flow.waitFor(() -> titles(messenger).equals(Arrays.asList("Pool opening hours"))));
        ((EditText) messenger.findViewById(R.id.edt_search)).setText("");
        assertTrue(flow.waitFor(() -> titles(messenger).equals(all)));
    }

    private static MessageEntity entity(String title, String content) {
        MessageEntity message = new MessageEntity();
        message.title = title;
        message.content = content;
        message.date = "2024-05-01";
        message.category = "City";
        return message;
    }

    /** The titles the messenger's list shows, top down. */
    private static List<String> titles(Activity messenger) {
        RecyclerView list = messenger.findViewById(R.id.recycler);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txtTitleMessageITem)).getText().toString());
        }
        return titles;
    }

    /** The position of Messenger in the home list, or -1. */
    private static int messengerRow(MainActivity home) {
        AppoListModeFragment list = (AppoListModeFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_appos);
        if (list == null || list.adapter == null) return -1;
        List<?> items = list.adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (((AppListModeHolder) items.get(i)).localAppo.ser_address.equals("messenger")) return i;
        }
        return -1;
    }
}
