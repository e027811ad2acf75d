/*
 * A Room row for the "SurveyQuestion" table holding one survey question, linked to its group by
 * groupId. It carries text and type fields, optional latitude and longitude strings, display and
 * answer flags, counters, a score, the stored answer text and a questionNumber kept as a string.
 */
package io.zalnoria.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "SurveyQuestion")
public class LocalSurveyQuestion implements Serializable {

    /**
     * The key is generated by Room, and the question's own id is kept separately in id.
     */
    @PrimaryKey(autoGenerate = true)
    public int autoId;
    public String id;
    public String text;
    public String type;
    public String groupId;
    public String latitude;
    public String longitude;
    public boolean minimized;
    public boolean readOnly;
    public boolean answered;
    public int answerCount;
    public boolean explainable;
    public boolean removeClass;
    public boolean hasGeo;
    public boolean hasImage;
    public String info;
    public String description;
    public String explain;
    public String questionType;
    public String answer;
    public int score;
    public boolean localAnswered;
    public String questionNumber;
}
