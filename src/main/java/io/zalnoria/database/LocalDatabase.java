package io.zalnoria.database;

import androidx.room.Database;

import io.zalnoria.database.dao.ImageDao;
import io.zalnoria.database.dao.RequestDao;
import io.zalnoria.database.dao.SurveyChoiceDao;
import io.zalnoria.database.dao.SurveyDao;
import io.zalnoria.database.dao.SurveyGroupDao;
import io.zalnoria.database.dao.SurveyQuestionDao;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.database.entity.LocalImage;
import io.zalnoria.database.entity.LocalMessage;
import io.zalnoria.database.entity.LocalQuestion;
import io.zalnoria.database.entity.LocalSurvey;
import io.zalnoria.database.entity.LocalSurveyChoice;
import io.zalnoria.database.entity.LocalSurveyGroup;
import io.zalnoria.database.entity.LocalSurveyQuestion;
import io.zalnoria.database.entity.MessageEntity;
import io.zalnoria.database.entity.Request;

/**
 * The database AppoDatabase.getInstance builds on "Zalnoria.db". It keeps the DAOs inherited from
 * AppoDatabase and adds the request log, images and surveys. The version sits above
 * AppoDatabase's 8, so a file left by the older database is recreated instead of failing Room's
 * identity check.
 */
@Database(entities = {LocalAppo.class, Request.class, LocalImage.class, LocalSurvey.class,
                      LocalSurveyGroup.class, LocalSurveyQuestion.class, LocalSurveyChoice.class,
                      LocalMessage.class, MessageEntity.class, LocalQuestion.class},
          version = 9, exportSchema = false)
public abstract class LocalDatabase extends AppoDatabase {

    // Room generates the bodies of these getters. Each DAO's tables must be in the entity list
    // above, and any change to that list or to an entity needs a higher version number.
    public abstract RequestDao getRequestDao();

    public abstract ImageDao getImageDao();

    public abstract SurveyDao getSurveyDao();

    public abstract SurveyGroupDao getSurveyGroupDao();

    public abstract SurveyQuestionDao getSurveyQuestionDao();

    public abstract SurveyChoiceDao getSurveyChoiceDao();
}
