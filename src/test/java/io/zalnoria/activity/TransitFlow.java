package io.zalnoria.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import io.zalnoria.R;
import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.activity.appo.FormActivity;

/**
 * Test helper: a new member joins Transit on the server, opens home and taps Transit, as a user
 * would; then finds the rows of its form pages by component id and views by text or type.
 */
final class TransitFlow {

    /**
     * One flow per helper; the waits and the screens opened all go through it.
     */
    final ScreenFlow flow = new ScreenFlow();

    /** Transit's start page, opened from home. */
    FormActivity start(StubServerRule stub, String mobile) throws IOException {
        // The cast holds only while Transit opens on a form page.
        Activity page = flow.openFromHome(stub, mobile, "transit", "Transit");
        assertNotNull("a screen opens", page);
        return (FormActivity) page;
    }

    /** The next screen the app opens. */
    Activity next() {
        Activity page = flow.next(Duration.ofSeconds(1));
        assertNotNull("a screen opens", page);
        return page;
    }

    /** The row of the page's component with this id, scrolled to and bound. */
    View row(Activity page, String id) {
        RecyclerView rows = page.findViewById(R.id.recycler);
        assertTrue(flow.waitFor(() -> rows.getAdapter() != null));
        // The form's views are in adapter order, so an index here is the row's position.
        List<Object> views = FormActivity.getForm((FormActivity) page).views;
        int position = 0;
        while (!id.equals(ReflectionHelpers.getField(views.get(position), "id"))) position++;
        // A row off screen has no view holder; scrolling and a short idle let it bind before it is
        // read.
        rows.scrollToPosition(position);
        flow.idle(Duration.ofMillis(300));
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view under root that shows this text. */
    static View withText(View root, String text) {
        View found = find(root, text);
        assertNotNull(text, found);
        return found;
    }

    /** The first view under root of this type. */
    static <T extends View> T first(View root, Class<T> type) {
        View found = find(root, type::isInstance);
        assertNotNull(type.getSimpleName(), found);
        return type.cast(found);
    }

    /** The view under root that shows this text, or null. */
    static View find(View root, String text) {
        // The whole text must match; the first view in depth-first order wins.
        return find(root, view -> view instanceof TextView && ((TextView) view).getText().toString().equals(text));
    }

    private static View find(View view, java.util.function.Predicate<View> match) {
        // The root itself is tested before its children.
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }
}
