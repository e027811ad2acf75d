/*
 * A Room row for the "SurveyChoice" table holding one answer choice for a question, with its
 * selection state, percentage, several answer counters, grade, score and optional explanation.
 */
package io.zalnoria.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "SurveyChoice")
public class LocalSurveyChoice implements Serializable {

    /**
     * Room assigns this local key at insert. The string id field is stored separately and is not
     * unique here.
     */
    @PrimaryKey(autoGenerate = true)
    public int autoId;
    public String id;
    public String text;
    public String questionId;
    public boolean selected;
    public int percentage;
    public int singleAnswer;
    public int coupleAnswer;
    public int femaleAnswer;
    public int maleAnswer;
    public int grade;
    public int answerCount;
    public boolean explainable;
    public int score;
    public String explain;
}
