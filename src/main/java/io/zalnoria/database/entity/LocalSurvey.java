/*
 * A Room row for the "survey" table holding a survey's identity, title, date range, question and
 * answer totals, enable flag, and descriptive text.
 */
package io.zalnoria.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "survey")
public class LocalSurvey implements Serializable {

    @PrimaryKey(autoGenerate = true)
    public int autoId;
    public String surveyId;
    public String taskId;
    public String title;
    public String from;
    public String to;
    public String creationDate;
    public int totalQuestions;
    public int totalAnswers;
    public boolean isEnable;
    public String surveyInfo;
    public String category;
    public String description;
}
