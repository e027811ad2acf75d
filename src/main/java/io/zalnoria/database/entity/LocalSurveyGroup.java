/*
 * A Room row for the "SurveyGroup" table holding one question group of a survey, with its title,
 * counts, answered-question total and selection flag.
 */
package io.zalnoria.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "SurveyGroup")
public class LocalSurveyGroup implements Serializable {

    /**
     * This local key is generated by Room, while id and surveyId come from the stored data.
     */
    @PrimaryKey(autoGenerate = true)
    public int autoId;
    public String id;
    public String title;
    public String surveyId;
    public int count;
    public int answerCount;
    public boolean selected;
    public int answeredQuestions;
}
