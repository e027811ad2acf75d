/*
 * Stores surveys as Gson JSON in shared preferences: one list under the fixed key "SurveyList",
 * and one survey info object per survey and action under a key built from both ids. The static
 * info methods use the app-wide context, while the list methods use the context given to the
 * constructor. The nested background task reads a stored info, appends an image to every question
 * whose id matches the image's question id, and writes the info back.
 */
package io.zalnoria.help;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.zalnoria.app.App;
import io.zalnoria.database.entity.LocalImage;
import io.zalnoria.model.Survey;
import io.zalnoria.model.SurveyInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SurveySaver {

    private final Context context;

    public SurveySaver(Context c) {
        context = c;
    }

    /**
     * The key joins the ids with no separator, so survey "a1" with action "2" and survey "a" with
     * action "12" both map to "SurveyInfoa12". With nothing stored, the null default reaches Gson,
     * which returns null.
     */
    public static SurveyInfo getSurveyInfo(String surveyId, String actionId) {
        Gson gson = new Gson();
        String json = SharedPreference.getString(App.context, "SurveyInfo"+surveyId+actionId, null);
        return gson.fromJson(json, SurveyInfo.class);
    }

    /**
     * Replaces the whole stored entry for this key with the serialized object.
     */
    public static void saveSurveyInfo(String surveyId, String actionId, SurveyInfo list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        SharedPreference.puString(App.context, "SurveyInfo"+surveyId+actionId, json);
    }

    public List<Survey> getSurveyList() {
        Gson gson = new Gson();
        String json = SharedPreference.getString(context, "SurveyList", null);
        // The anonymous TypeToken keeps the generic element type, so Gson builds Survey objects
        // rather than generic maps.
        Type type = new TypeToken<List<Survey>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public void saveSurveyList(List<Survey> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        SharedPreference.puString(context, "SurveyList", json);
    }

    /**
     * Uses only the first image passed to execute, and hands the last matching question to
     * onPostExecute.
     */
    public static class SaveSurveyImage extends AsyncTask<LocalImage, String, Survey.Groups.Questions> {
        private final String surveyId;
        private final String actionId;

        public SaveSurveyImage(String surveyId, String actionId) {
            this.surveyId = surveyId;
            this.actionId = actionId;
        }

        @Override
        public Survey.Groups.Questions doInBackground(LocalImage... localImages) {
            int i, j;

            // Expects an info to be stored already for this pair, because a null result fails at
            // the loop below.
            SurveyInfo surveyInfo = getSurveyInfo(surveyId, actionId);
            Survey.Groups.Questions question = null;

            for (i = 0; i < surveyInfo.result.survey.groups.size(); i++) {
                for (j = 0; j < surveyInfo.result.survey.groups.get(i).questions.size(); j++) {
                    Survey.Groups.Questions current = surveyInfo.result.survey.groups.get(i).questions.get(j);
                    // Only the first image is matched and stored, even when several images are
                    // passed.
                    if (current.id.equals(localImages[0].questionId)) {
                        if (current.localImages == null) {
                            current.localImages = new ArrayList<>();
                        }
                        Log.d("SurveyInfo", "saveImageIntoSurveyInfo: " + current.text +"  n:"+current.questionNumber);
                        current.localImages.add(localImages[0]);
                        surveyInfo.result.survey.groups.get(i).questions.set(j, current);
                        surveyInfo.result.survey.groups.set(i, surveyInfo.result.survey.groups.get(i));
                        // the survey info is stored again after every matching question
                        saveSurveyInfo(surveyInfo.result.survey._id, actionId, surveyInfo);
                        // If several questions share the id, the last match is returned; if none
                        // match, the result is null.
                        question = current;
                    }
                }
            }
            return question;
        }
    }
}
