package io.zalnoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.zalnoria.R;
import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.activity.wallet.AccountActivity;
import io.zalnoria.activity.wallet.ActiveCustomersFragment;
import io.zalnoria.activity.wallet.DeactivateCustomersFragment;
import io.zalnoria.activity.wallet.TransactionActivity;
import io.zalnoria.activity.wallet.WalletActivity;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.view.CustomToolbar;

/**
 * The Wallet appo (address "wallet"), opened from home: login, the active and inactive customers,
 * a status switch, a customer's accounts, an account's transactions, and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * openFromHome is handed this rule, so each test's screens talk to its stub server.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private ScreenFlow flow;
    private WalletActivity wallet;

    @Before
    public void openWalletFromHome() throws Exception {
        flow = new ScreenFlow();
        Activity next = flow.openFromHome(stub, "09120000112", "wallet", "Wallet");
        assertTrue(next instanceof WalletActivity);
        wallet = (WalletActivity) next;
    }

    @Test
    public void customersMoveBetweenTabsAndShowTheirAccountsAndTransactions() {
        Dialog login = login("sara", "sara-pass");
        // Several organisations mean a second dialog; checking it differs from login keeps the
        // wait from passing on the login.
        assertTrue(flow.waitFor(() -> ShadowDialog.getLatestDialog() != login && ShadowDialog.getLatestDialog().isShowing()));
        Dialog organisations = ShadowDialog.getLatestDialog();
        RecyclerView orgs = organisations.findViewById(R.id.recycler_orgs_images);
        assertTrue(flow.waitFor(() -> orgs.getChildCount() == 2));
        // the organisations' logos come from the server
        assertTrue(flow.waitFor(() -> TasksTest.logosShow(orgs)));
        orgs.findViewHolderForAdapterPosition(0).itemView.performClick(); // City Hall

        // names() gives an empty list for a tab with no view yet, so the wait also covers both
        // tabs being created.
        assertTrue(flow.waitFor(() -> names(ActiveCustomersFragment.class).equals(Arrays.asList("Ali Moradi", "Neda Jafari"))
                && names(DeactivateCustomersFragment.class).equals(Arrays.asList("Omid Sadeghi"))));
        assertFalse(login.isShowing() || organisations.isShowing());

        // Row 1 is Neda Jafari; switching her off moves her to the inactive tab, ahead of Omid
        // Sadeghi.
        customers(ActiveCustomersFragment.class).getChildAt(1).findViewById(R.id.switch_active).performClick();
        assertTrue(flow.waitFor(() -> names(ActiveCustomersFragment.class).equals(Arrays.asList("Ali Moradi"))
                && names(DeactivateCustomersFragment.class).equals(Arrays.asList("Neda Jafari", "Omid Sadeghi"))));
        customers(DeactivateCustomersFragment.class).getChildAt(1).performClick(); // a tap on a row does nothing

        // img_wallet is the part of the row that opens the customer's accounts.
        customers(ActiveCustomersFragment.class).getChildAt(0).findViewById(R.id.img_wallet).performClick();
        Activity accounts = flow.next(Duration.ofSeconds(1));
        assertTrue(accounts instanceof AccountActivity);
        RecyclerView accountRows = accounts.findViewById(R.id.recycler);
        assertTrue(flow.waitFor(() -> accountRows.getChildCount() == 2));
        assertTrue(ScreenFlow.texts(accounts), ScreenFlow.texts(accounts).contains("Moradi Bakery")
                && ScreenFlow.texts(accounts).contains("1001") && ScreenFlow.texts(accounts).contains("2500000"));

        accountRows.getChildAt(0).findViewById(R.id.lnr_transactions).performClick();
        Activity transactions = flow.next(Duration.ofSeconds(1));
        assertTrue(transactions instanceof TransactionActivity);
        RecyclerView transactionRows = transactions.findViewById(R.id.recycler);
        assertTrue(flow.waitFor(() -> transactionRows.getChildCount() == 2));
        String texts = ScreenFlow.texts(transactions);
        assertTrue(texts, texts.contains("1001") && texts.contains("500000") && texts.contains("3000000")
                && texts.contains("TRF-7702") && texts.contains("DOC-5501"));
    }

    @Test
    public void wrongPasswordIsRefusedAndOneOrganisationGoesStraightOn() {
        // With one organisation no picker opens; the customers follow the login directly.
        Dialog login = login("reza", "wrong");
        assertTrue(flow.waitFor(() -> app.getString(R.string.NOT_CORRECT_PASSWORD).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(login.isShowing());

        ((TextView) login.findViewById(R.id.edt_password)).setText("reza-pass");
        login.findViewById(R.id.btn_send).performClick();
        assertTrue(flow.waitFor(() -> names(ActiveCustomersFragment.class).size() == 2));
        assertFalse(login.isShowing());
    }

    @Test
    public void logoutFromTheMenuClearsTheSession() {
        login("reza", "reza-pass");
        assertTrue(flow.waitFor(() -> names(ActiveCustomersFragment.class).size() == 2));
        assertTrue(SharedPreference.getString(app, "cpayToken", null) != null);

        CustomToolbar toolbar = wallet.findViewById(R.id.toolbar);
        // A click on a hidden view still runs its listener, so visibility is checked on its own.
        assertEquals(View.VISIBLE, toolbar.getViewAction2().getVisibility());
        toolbar.getViewAction2().performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lnr_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(flow.next(Duration.ofSeconds(1)) instanceof MainActivity);
        assertNull(SharedPreference.getString(app, "cpayToken", null));
        assertNull(SharedPreference.getString(app, "cpayTokenExpireToken", null));
    }

    @Test
    public void listsFailingAfterTheWalletClosedShowTheErrorWithoutACrash() throws Exception {
        login("reza", "reza-pass");
        assertTrue(flow.waitFor(() -> names(ActiveCustomersFragment.class).size() == 2));

        // opened again with the session kept; its lists' requests get no answer until the screen
        // is closed, then their connections drop
        int port = URI.create(stub.server.baseUrl()).getPort();
        // Stopped first to free the port for the socket below.
        stub.server.stop();
        List<Socket> taken = Collections.synchronizedList(new ArrayList<>());
        // A bare socket accepts connections and never answers, so each request hangs.
        ServerSocket silent = new ServerSocket(port);
        // accept throws once the socket is closed, which is how the thread ends.
        new Thread(() -> {
            try {
                while (true) taken.add(silent.accept());
            } catch (IOException closed) {
            }
        }).start();
        // Built from the old intent; the stored session skips the login.
        ActivityController<WalletActivity> again = Robolectric.buildActivity(WalletActivity.class, wallet.getIntent()).setup();
        // One connection for each of the two customer lists.
        assertTrue(flow.waitFor(() -> taken.size() == 2));
        // Destroyed while both requests are still waiting, so their failures arrive at a closed
        // screen, which must not crash.
        again.pause().stop().destroy();
        silent.close();
        // Dropping the accepted sockets makes both waiting requests fail.
        for (Socket socket : taken) socket.close();
        // One error toast per failed list.
        assertTrue(flow.waitFor(() -> ShadowToast.shownToastCount() == 2));
        assertEquals(app.getString(R.string.message_server_error), ShadowToast.getTextOfLatestToast());
    }

    /** Fills in and sends the login dialog the screen opened with, and returns it. */
    private Dialog login(String username, String password) {
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        ((TextView) login.findViewById(R.id.edt_username)).setText(username);
        ((TextView) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_send).performClick();
        return login;
    }

    /**
     * Null until the tab's fragment exists and has a view.
     */
    private RecyclerView customers(Class<? extends Fragment> tab) {
        for (Fragment fragment : wallet.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment) && fragment.getView() != null) return fragment.getView().findViewById(R.id.recycler);
        }
        return null;
    }

    /** The names of the customers the tab lists, in its order. */
    private List<String> names(Class<? extends Fragment> tab) {
        List<String> names = new ArrayList<>();
        RecyclerView list = customers(tab);
        // A missing, hidden or unfilled list counts as empty.
        if (list == null || list.getVisibility() != View.VISIBLE || list.getAdapter() == null) return names;
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        }
        return names;
    }
}
