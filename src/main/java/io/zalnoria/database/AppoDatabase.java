/*
 * Defines the Room database in Zalnoria.db and gives two ways to reach it. getInstance and
 * getNewInstance return a LocalDatabase cached in a static field. getInstance_old builds an
 * AppoDatabase over the same file and runs a SendDao task, which hands one of its DAOs to a
 * BaseDao callback.
 */
package io.zalnoria.database;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import io.zalnoria.database.dao.AppoDao;
import io.zalnoria.database.dao.MessageDao;
import io.zalnoria.database.dao.MessengerDao;
import io.zalnoria.database.dao.PollQuestionDao;
import io.zalnoria.database.entity.LocalAppo;
import io.zalnoria.database.entity.LocalImage;
import io.zalnoria.database.entity.LocalMessage;
import io.zalnoria.database.entity.LocalQuestion;
import io.zalnoria.database.entity.MessageEntity;

/**
 * Every builder uses fallbackToDestructiveMigration, so a version change without a migration drops
 * and recreates the tables.
 */
@Database(entities = {MessageEntity.class, LocalAppo.class, LocalMessage.class, LocalQuestion.class,
                      LocalImage.class}, version = 8, exportSchema = false)
public abstract class AppoDatabase extends RoomDatabase {

    private static LocalDatabase localDatabase;

    @Deprecated
    public abstract MessengerDao getMessengerDao();

    @Deprecated
    public abstract AppoDao getAppoDao();

    @Deprecated
    public abstract MessageDao getMessageDao();

    @Deprecated
    public abstract PollQuestionDao getPollQuestionDao();

    public static LocalDatabase getInstance(Context context) {

        // Only the first call builds the database. Later calls ignore their context.
        if (localDatabase == null) {

            localDatabase = getNewInstance(context);
        }
        return localDatabase;
    }

    @Deprecated
    public static void getInstance_old(Context context, String object, BaseDao baseDao) {

        // Each call builds a new, uncached AppoDatabase.
        AppoDatabase appoDatabase = Room
                .databaseBuilder(context, AppoDatabase.class, "Zalnoria.db")
                .fallbackToDestructiveMigration()
                .build();

        new SendDao(appoDatabase, object, baseDao).execute();

    }

    public static LocalDatabase getNewInstance(Context context) {

        // Every call replaces the cached instance. It uses the application context so no activity
        // is held, and it allows main-thread queries.
        localDatabase = Room
                .databaseBuilder(context.getApplicationContext(), LocalDatabase.class,
                                 "Zalnoria.db")
                .enableMultiInstanceInvalidation()
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();

        return localDatabase;
    }

    // onProcess runs on a background thread. bindView runs afterwards on the main thread.
    public interface BaseDao<T> {

        void bindView();

        void onProcess(AppoDatabase appoDatabase, T dao);
    }


    // Hands the DAO named by its simple class name to the callback off the main thread.
    public static class SendDao extends AsyncTask<Void, Void, Void> {

        private final AppoDatabase appoDatabase;
        private final String object;
        private final BaseDao baseDao;

        public SendDao(AppoDatabase appoDatabase, String object, BaseDao baseDao) {

            this.appoDatabase = appoDatabase;
            this.object = object;
            this.baseDao = baseDao;
        }

        @Override
        public Void doInBackground(Void... voids) {

            if (baseDao != null) {

                // Names match case-insensitively. A string naming none of these three DAOs skips
                // onProcess.
                if (object.equalsIgnoreCase(AppoDao.class.getSimpleName())) {
                    baseDao.onProcess(appoDatabase, appoDatabase.getAppoDao());
                }

                if (object.equalsIgnoreCase(MessageDao.class.getSimpleName())) {
                    baseDao.onProcess(appoDatabase, appoDatabase.getMessageDao());
                }

                if (object.equalsIgnoreCase(PollQuestionDao.class.getSimpleName())) {
                    baseDao.onProcess(appoDatabase, appoDatabase.getPollQuestionDao());
                }

            }


            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {

            super.onPostExecute(aVoid);

            // Runs even when no name matched.
            if (baseDao != null) {

                baseDao.bindView();
            }
        }
    }

}
