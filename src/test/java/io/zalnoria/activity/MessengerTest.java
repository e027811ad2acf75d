package io.zalnoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.zalnoria.R;
import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.activity.special.MessengerActivity;
import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.dao.MessengerDao;
import io.zalnoria.database.entity.MessageEntity;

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
        // The rows go in before the screen opens, so its first load already holds all three.
        MessengerDao messengerDao = AppoDatabase.getInstance(app).getMessengerDao();
        // They are added Pool, Library, Road and must show Road, Library, Pool: the reverse of the
        // order of adding.
        messengerDao.addMessage(entity("Pool opening hours", "The pool opens at 7 on weekdays"));
        messengerDao.addMessage(entity("Library news", "New books in the reading room"));
        messengerDao.addMessage(entity("Road works", "Main Street is closed until Friday"));

        ScreenFlow flow = new ScreenFlow();
        Activity messenger = flow.openFromHome(stub, "09120001002", "messenger", "Messenger");
        assertTrue(messenger instanceof MessengerActivity);
        List<String> all = Arrays.asList("Road works", "Library news", "Pool opening hours");
        // The list fills after the screen opens, so the test polls instead of reading it once.
        assertTrue(flow.waitFor(() -> titles(messenger).equals(all)));

        // the search matches the content or the title, whatever the case; an empty one lists all
        ((EditText) messenger.findViewById(R.id.edt_search)).setText("books");
        // "books" is only in the content of Library news, so this match can't come from a title.
        assertTrue(flow.waitFor(() -> titles(messenger).equals(Arrays.asList("Library news"))));
        ((EditText) messenger.findViewById(R.id.edt_search)).setText("pool");
        // "pool" is lower case while the title has "Pool", so a match needs case to be ignored.
        assertTrue(flow.waitFor(() -> titles(messenger).equals(Arrays.asList("Pool opening hours"))));
        ((EditText) messenger.findViewById(R.id.edt_search)).setText("");
        assertTrue(flow.waitFor(() -> titles(messenger).equals(all)));
    }

    private static MessageEntity entity(String title, String content) {
        MessageEntity message = new MessageEntity();
        message.title = title;
        message.content = content;
        // All three rows share this date, so the newest-first order can't come from the date; it
        // follows the order they were added.
        message.date = "2024-05-01";
        message.category = "City";
        return message;
    }

    /** The titles the messenger's list shows, top down. */
    private static List<String> titles(Activity messenger) {
        RecyclerView list = messenger.findViewById(R.id.recycler);
        List<String> titles = new ArrayList<>();
        // Only rows laid out on screen are children; with three short rows all of them are.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txtTitleMessageITem)).getText().toString());
        }
        return titles;
    }
}
