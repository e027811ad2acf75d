package io.zalnoria.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import io.zalnoria.R;
import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.activity.appo.FormActivity;
import io.zalnoria.fragment.AppoListModeFragment;
import io.zalnoria.holder.AppListModeHolder;
import io.zalnoria.model.MemberResult;
import io.zalnoria.service.APIService;
import io.zalnoria.service.MainServiceGenerator;

/**
 * Test helper: a new member joins Transit on the server, opens home and taps Transit, as a user
 * would; then finds the rows of its form pages by component id and views by text or type.
 */
final class TransitFlow {

    final ScreenFlow flow = new ScreenFlow();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Transit's start page, opened from home. */
    FormActivity start(StubServerRule stub, String mobile) throws IOException {
        MemberResult.MemberInfo member = stub.registerMember(mobile);
        HashMap<String, String> join = new HashMap<>();
        join.put("appAddress", "transit");
        MainServiceGenerator.createService(APIService.class).joinAppo(join, member.memberId).execute();
        MainActivity home = (MainActivity) flow.start(new Intent(app, MainActivity.class));
        assertTrue(flow.waitFor(() -> transitRow(home) >= 0));
        AppoListModeFragment list = (AppoListModeFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_appos);
        list.recyclerView.findViewHolderForAdapterPosition(transitRow(home)).itemView.performClick();
        return (FormActivity) next();
    }

    /** The position of Transit in the home list, or -1. */
    private static int transitRow(MainActivity home) {
        AppoListModeFragment list = (AppoListModeFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_appos);
        if (list == null || list.adapter == null) return -1;
        List<?> items = list.adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (((AppListModeHolder) items.get(i)).localAppo.name.equals("Transit")) return i;
        }
        return -1;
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
        List<Object> views = FormActivity.getForm((FormActivity) page).views;
        int position = 0;
        while (!id.equals(ReflectionHelpers.getField(views.get(position), "id"))) position++;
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
        return find(root, view -> view instanceof TextView && ((TextView) view).getText().toString().equals(text));
    }

    private static View find(View view, java.util.function.Predicate<View> match) {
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
