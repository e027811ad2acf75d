package io.zalnoria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.zalnoria.R;
import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.activity.appo.FormActivity;
import io.zalnoria.adapter.ComponentAdapter;
import io.zalnoria.model.pageType.Form;

/**
 * The Transit appo's home page holds one component of each type a form knows, with plain
 * attributes (every condition empty); the components that load their data from the appo's server
 * get it from stubs/server/data/appo/transit. Opened from the home list, the form shows a row for
 * each component, and every row binds while the list is scrolled through, without an exception,
 * with the served data and with no error line or error toast.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryComponentShowsTest {

    /** A text of each served list: data cards, image list, image and button menu bars, video and file lists. */
    private static final List<String> SERVED = List.of("Diverted at Harbour", "Central", "Line 12", "Zone 1",
            "New trams arrive", "Yearly report 2023");
    /** The colour of ComponentView's error line. */
    private static final int ERROR_COLOR = 0xFFB30000;

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void formShowsEveryComponent() throws Exception {
        ScreenFlow flow = new ScreenFlow();
        Activity page = flow.openFromHome(stub, "09120000371", "transit", "Transit");
        assertTrue(page instanceof FormActivity);
        RecyclerView rows = page.findViewById(R.id.recycler);
        // The adapter is set only once the form has loaded, so the test waits for it before
        // reading it.
        assertTrue(flow.waitFor(() -> rows.getAdapter() != null));
        assertTrue(rows.getAdapter() instanceof ComponentAdapter);

        // every condition is empty, so each component of the page gets its row
        Form form = FormActivity.getForm((FormActivity) page);
        // The component types are recorded in row order, so a failure on row i can name the type
        // of component it shows.
        List<Class<?>> types = new ArrayList<>();
        for (Object component : form.views) types.add(component.getClass());
        // With every condition empty, no component is hidden, so there is exactly one row per
        // component.
        assertEquals(form.views.size(), rows.getAdapter().getItemCount());

        // This is the toast count before the scroll. Only toasts shown while the rows bind are
        // counted against it.
        int toasts = ShadowToast.shownToastCount();
        List<View> bound = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // RecyclerView binds only rows near the screen. Scrolling to each position and idling
            // makes that row's view holder exist before it is looked up.
            rows.scrollToPosition(i);
            flow.idle(Duration.ofMillis(300));
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            assertNotNull("row " + i + " (" + types.get(i).getSimpleName() + ") is bound", row);
            bound.add(row.itemView);
        }
        // the components that fetch show what the appo's server serves; no row shows an error
        for (String text : SERVED) {
            // Any bound row may be the one that shows a given text, and fetches can finish after
            // the scroll, so this waits for each text.
            assertTrue(text, flow.waitFor(() -> bound.stream().anyMatch(row -> texts(row).contains(text))));
        }
        for (int i = 0; i < bound.size(); i++) {
            // Each row must have no error line. The message names the row's component type.
            assertEquals(types.get(i).getSimpleName(), List.of(), errorLines(bound.get(i)));
        }
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** The texts of the text views in the view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts of the error lines ComponentView.showErrorView added under the view. */
    private static List<String> errorLines(View view) {
        List<String> errors = new ArrayList<>();
        // An error line is recognised only by its text colour. Any text view drawn in ERROR_COLOR
        // counts as one.
        if (view instanceof TextView && ((TextView) view).getCurrentTextColor() == ERROR_COLOR) {
            errors.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                errors.addAll(errorLines(((ViewGroup) view).getChildAt(i)));
            }
        }
        return errors;
    }
}
