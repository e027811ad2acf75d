package io.zalnoria.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import io.zalnoria.R;
import io.zalnoria.ScreenFlow;
import io.zalnoria.StubServerRule;
import io.zalnoria.activity.survey.SurveyActivity;
import io.zalnoria.activity.survey.SurveyInfoActivity;
import io.zalnoria.help.PlaceGPSTracker;
import io.zalnoria.help.SharedPreference;
import io.zalnoria.help.constant.RequestCode;
import io.zalnoria.holder.SelectImageHolder;
import io.zalnoria.holder.SurveyQuestionHolder;
import io.zalnoria.model.MemberResult;
import io.zalnoria.view.AnswerBottomSheet;
import io.zalnoria.view.ChoiceExplainDialogFragment;
import io.zalnoria.view.CustomDialog;
import io.zalnoria.view.ExplainDialogFragment;
import io.zalnoria.view.SelectImageFragment;

/**
 * The Surveys appo from home: the member's surveys, online and offline; the Reading room survey
 * answered with a question's explanation, a choice with its explanation, a choice with a photo, a
 * choice with a location and a text; sent, shown as answered in the list, and opened again with
 * the answers the server kept.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final ScreenFlow flow = new ScreenFlow();

    @Test
    public void memberAnswersASurveyFromHome() throws Exception {
        MemberResult.MemberInfo member = stub.registerMember("09120000121");
        stub.join(member, "survey");
        Activity list = flow.open((MainActivity) flow.start(new Intent(app, MainActivity.class)), "Surveys");
        assertTrue(list instanceof SurveyActivity);
        RecyclerView surveys = list.findViewById(R.id.recycler);
        assertTrue(flow.waitFor(() -> surveys.getAdapter().getItemCount() == 4));
        assertEquals("Reading room", text(item(surveys, 2), R.id.txt_title));

        // a disabled survey answers a tap with a message and doesn't open
        item(surveys, 3).findViewById(R.id.lnr_content).performClick();
        assertEquals(app.getString(R.string.message_disable_survey), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());

        // offline, the list is the one saved
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RecyclerView saved = flow.start(new Intent(app, SurveyActivity.class)).findViewById(R.id.recycler);
        flow.idle(Duration.ofMillis(200));
        assertEquals(4, saved.getAdapter().getItemCount());
        assertEquals("Reading room", text(item(saved, 2), R.id.txt_title));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        item(surveys, 2).findViewById(R.id.lnr_content).performClick();
        SurveyInfoActivity survey = (SurveyInfoActivity) flow.next(Duration.ofSeconds(1));
        RecyclerView cards = survey.findViewById(R.id.recycler);
        // the groups' headers at 0 and 3, the questions at 1, 2, 4 and 5
        assertTrue(flow.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 6));

        // the text question's explanation
        item(cards, 1).findViewById(R.id.edt_explain).performClick();
        explain(survey, ExplainDialogFragment.class, "Near the window");
        // a choice that asks for its explanation
        tap(choice(item(cards, 2), "Noisy"));
        explain(survey, ChoiceExplainDialogFragment.class, "The printer");
        assertTrue(text(item(cards, 2), R.id.txt_choiceExplain).endsWith("The printer"));

        // a choice with a photo, taken by the camera and uploaded
        tap(choice(item(cards, 4), "Tidy"));
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        item(cards, 4).findViewById(R.id.lnr_selectImage).performClick();
        flow.idle(Duration.ofMillis(300));
        SelectImageFragment photos = shown(survey, SelectImageFragment.class);
        RecyclerView tiles = photos.getView().findViewById(R.id.recycler);
        tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lnr_select).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(survey).getNextStartedActivityForResult();
        while (capture != null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction())) {
            capture = shadowOf(survey).getNextStartedActivityForResult();
        }
        assertNotNull(capture);
        shadowOf(app).clearNextStartedActivities();
        byte[] photo = Files.readAllBytes(Paths.get("stubs/server/data/images/library.png")); // 96 x 96
        Files.write(SelectImageHolder.imageFile.toPath(), photo);
        // the session has run out: the server refuses the upload after the sheet has gone, and
        // the photo shows its error
        String token = SharedPreference.getString(app, "token", null);
        SharedPreference.puString(app, "token", "expired");
        shadowOf(survey).receiveResult(capture.intent, Activity.RESULT_OK, null);
        tiles.layout(0, 0, tiles.getWidth(), tiles.getHeight());
        View refused = tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lnr_error);
        ImageView refusedClose = photos.getView().findViewById(R.id.img_save);
        photos.dismiss();
        survey.getSupportFragmentManager().executePendingTransactions();
        assertTrue(flow.waitFor(refusedClose::isEnabled));
        assertEquals(View.VISIBLE, refused.getVisibility());
        SharedPreference.puString(app, "token", token);
        item(cards, 4).findViewById(R.id.lnr_selectImage).performClick();
        flow.idle(Duration.ofMillis(300));
        photos = shown(survey, SelectImageFragment.class);
        photos.getView().<RecyclerView>findViewById(R.id.recycler).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lnr_select).performClick();
        do capture = shadowOf(survey).getNextStartedActivityForResult();
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction()));
        Files.write(SelectImageHolder.imageFile.toPath(), photo);
        shadowOf(survey).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ImageView close = photos.getView().findViewById(R.id.img_save);
        assertTrue(flow.waitFor(close::isEnabled));
        List<String> uploads = stub.server.surveyRoutes.uploads(member.memberId);
        assertEquals(1, uploads.size());
        assertArrayEquals(photo, stub.server.surveyRoutes.file(uploads.get(0)));
        close.performClick();
        flow.idle(Duration.ofMillis(1200));
        assertEquals("1", text(item(cards, 4), R.id.txt_imageCount));

        // a choice that asks for a location: the tracker asks for the permission, the member
        // grants it and the fix comes (Play services' fused provider, which gives it on a device,
        // isn't here, so the test hands the tracker's listener the fix)
        tap(choice(item(cards, 5), "Central"));
        flow.idle(Duration.ofMillis(200));
        PlaceGPSTracker tracker = ReflectionHelpers.getField(ReflectionHelpers.getField(survey, "onPermissionListener"), "this$0");
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location("fused");
        fix.setLatitude(35.7);
        fix.setLongitude(51.4);
        tracker.currentLocationListener.onSuccess(fix);
        flow.idle(Duration.ofMillis(200));
        assertTrue(choice(item(cards, 5), "Central").isChecked());

        // the required text question is still unanswered: sending is refused
        survey.findViewById(R.id.btn_send).performClick();
        assertEquals(View.VISIBLE, survey.findViewById(R.id.txt_errorMessage).getVisibility());
        assertNull(shown(survey, AnswerBottomSheet.class));

        EditText answer = item(cards, 1).findViewById(R.id.edt_answer);
        answer.requestFocus();
        answer.setText("More desks");
        assertTrue(flow.waitFor(() -> "More desks".equals(card(cards, 1).question.answer)));
        survey.findViewById(R.id.btn_send).performClick();
        assertTrue(flow.waitFor(() -> shown(survey, AnswerBottomSheet.class) != null));
        // the screen turns while the server's answer shows: the rebuilt sheet shows it and closes the survey
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(survey, state);
        SurveyInfoActivity answered = Robolectric.buildActivity(SurveyInfoActivity.class, survey.getIntent()).setup(state).get();
        flow.idle(Duration.ofMillis(300));
        View sheet = shown(answered, AnswerBottomSheet.class).getView();
        assertEquals("پاسخ شما ثبت شد", text(sheet, R.id.txt_message));
        sheet.findViewById(R.id.btn_ok).performClick();
        assertTrue(answered.isFinishing());

        // back on the list, as the system hands the result back: the survey shows answered
        shadowOf(list).receiveResult(answered.getIntent(), shadowOf(answered).getResultCode(), null);
        assertTrue(flow.waitFor(() -> "4".equals(text(item(surveys, 2), R.id.txt_answeredCount))));
        assertEquals(View.VISIBLE, item(surveys, 2).findViewById(R.id.lnr_answered).getVisibility());

        // opened again, it shows what the server kept
        item(surveys, 2).findViewById(R.id.lnr_content).performClick();
        SurveyInfoActivity again = (SurveyInfoActivity) flow.next(Duration.ofSeconds(1));
        RecyclerView kept = again.findViewById(R.id.recycler);
        assertTrue(flow.waitFor(() -> kept.getAdapter() != null && kept.getAdapter().getItemCount() == 6));
        assertEquals("More desks", text(item(kept, 1), R.id.edt_answer));
        assertEquals("Near the window", text(item(kept, 1), R.id.edt_explain));
        assertTrue(choice(item(kept, 2), "Noisy").isChecked());
        assertTrue(text(item(kept, 2), R.id.txt_choiceExplain).endsWith("The printer"));
        assertTrue(choice(item(kept, 4), "Tidy").isChecked());
        assertEquals("1", text(item(kept, 4), R.id.txt_imageCount));
        assertTrue(choice(item(kept, 5), "Central").isChecked());
        assertEquals("35.7", card(kept, 5).question.latitude);
        assertEquals("51.4", card(kept, 5).question.longitude);
        // every question is answered and none editable: the screen says so instead of sending
        assertEquals(View.VISIBLE, again.findViewById(R.id.card_message).getVisibility());
        // the photo sheet shows the photo from the server
        item(kept, 4).findViewById(R.id.lnr_selectImage).performClick();
        flow.idle(Duration.ofMillis(300));
        RecyclerView sent = shown(again, SelectImageFragment.class).getView().findViewById(R.id.recycler);
        ImageView shownPhoto = item(sent, sent.getAdapter().getItemCount() - 1).findViewById(R.id.img_image);
        assertTrue(flow.waitFor(() -> shownPhoto.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shownPhoto.getDrawable()).getBitmap().getWidth() == 96));
        // the explanation sheet comes back with its text when the screen turns
        ActivityController<SurveyInfoActivity> turning = Robolectric.buildActivity(SurveyInfoActivity.class, again.getIntent()).setup();
        RecyclerView turned = turning.get().findViewById(R.id.recycler);
        assertTrue(flow.waitFor(() -> turned.getAdapter() != null && turned.getAdapter().getItemCount() == 6));
        item(turned, 1).findViewById(R.id.edt_explain).performClick();
        flow.idle(Duration.ofMillis(200));
        turning.recreate();
        flow.idle(Duration.ofMillis(200));
        assertEquals("Near the window", text(shown(turning.get(), ExplainDialogFragment.class).getView(), R.id.edt_explain));
    }

    @Test
    public void surveysWithoutTheMemberOfferLogoutAlsoWhenTheScreenTurns() {
        ActivityController<SurveyActivity> surveys = Robolectric.buildActivity(SurveyActivity.class).setup();
        flow.idle(Duration.ofMillis(200));
        surveys.recreate();
        flow.idle(Duration.ofMillis(200));
        List<Fragment> dialogs = surveys.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CustomDialog).collect(Collectors.toList());
        assertEquals(1, dialogs.size());
        assertEquals(app.getString(R.string.error_occuring), text(dialogs.get(0).getView(), R.id.txt_title));
        dialogs.get(0).getView().findViewById(R.id.txt_cancel).performClick();
        assertTrue(surveys.get().isFinishing());
    }

    @Test
    public void surveyNotYetOpenedIsTappedOffline() throws Exception {
        MemberResult.MemberInfo member = stub.registerMember("09120000122");
        stub.join(member, "survey");
        Activity list = flow.open((MainActivity) flow.start(new Intent(app, MainActivity.class)), "Surveys");
        RecyclerView surveys = list.findViewById(R.id.recycler);
        assertTrue(flow.waitFor(() -> surveys.getAdapter().getItemCount() == 4));

        // offline, with no saved copy of the survey: it opens and says it can't get it
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        item(surveys, 2).findViewById(R.id.lnr_content).performClick();
        assertTrue(flow.next(Duration.ofSeconds(1)) instanceof SurveyInfoActivity);
        assertEquals(app.getString(R.string.message_server_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingTheLocationPermissionDialogLeavesTheChoiceUnanswered() throws Exception {
        stub.join(stub.registerMember("09120000122"), "survey");
        Activity list = flow.open((MainActivity) flow.start(new Intent(app, MainActivity.class)), "Surveys");
        RecyclerView surveys = list.findViewById(R.id.recycler);
        assertTrue(flow.waitFor(() -> surveys.getAdapter().getItemCount() == 4));
        item(surveys, 2).findViewById(R.id.lnr_content).performClick();
        SurveyInfoActivity survey = (SurveyInfoActivity) flow.next(Duration.ofSeconds(1));
        RecyclerView cards = survey.findViewById(R.id.recycler);
        assertTrue(flow.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 6));

        // the member closes the permission dialog without answering: the system hands back no results
        tap(choice(item(cards, 5), "Central"));
        survey.onRequestPermissionsResult(RequestCode.PERMISSION_LOCATION, new String[0], new int[0]);
        flow.idle(Duration.ofMillis(200));
        assertFalse(choice(item(cards, 5), "Central").isChecked());
        assertNull(card(cards, 5).question.latitude);
    }

    /** The view of the list's item at this position, scrolled to and bound. */
    private View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        flow.idle(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private static SurveyQuestionHolder card(RecyclerView cards, int position) {
        return (SurveyQuestionHolder) ((io.zalnoria.adapter.MainAdapter) cards.getAdapter()).getItem(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static RadioButton choice(View card, String text) {
        RadioGroup group = card.findViewById(R.id.radioGroup);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((RadioButton) group.getChildAt(i)).getText().toString().equals(text)) return (RadioButton) group.getChildAt(i);
        }
        throw new AssertionError("no choice " + text);
    }

    /** A finger's tap: the button is pressed while it is clicked. */
    private void tap(View button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        flow.idle(Duration.ofMillis(100));
    }

    /** Types the explanation into the sheet of this type and saves it. */
    private void explain(AppCompatActivity screen, Class<? extends ExplainDialogFragment> type, String text) {
        flow.idle(Duration.ofMillis(200));
        View sheet = shown(screen, type).getView();
        ((EditText) sheet.findViewById(R.id.edt_explain)).setText(text);
        sheet.findViewById(R.id.img_save).performClick();
        flow.idle(Duration.ofMillis(200));
    }

    private static <T extends Fragment> T shown(AppCompatActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type && fragment.isAdded()) return type.cast(fragment);
        }
        return null;
    }
}
