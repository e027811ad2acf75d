/*
 * Gives the UI access to stored messages through one MessengerDao. Reads return LiveData straight
 * from the DAO. Add, delete and update each start a new AsyncTask, so the DAO call runs in
 * doInBackground on a background thread. The DAO is fetched once in the constructor from
 * AppoDatabase.getInstance and passed to every task. getMessage only returns what the latest
 * getMessageWithLimit call stored, so it yields null until that method has run.
 */
package io.zalnoria.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import io.zalnoria.database.AppoDatabase;
import io.zalnoria.database.LocalDatabase;
import io.zalnoria.database.dao.MessengerDao;
import io.zalnoria.database.entity.MessageEntity;

import java.util.List;

public class viewModelMessenger extends AndroidViewModel {

    //информация
    private AppoDatabase messageDatabase;
    private MessengerDao messageDao;
    /**
     * Replaced on every getMessageWithLimit call, so observers still attached to an earlier
     * LiveData keep following the earlier range, not the new one.
     */
    private LiveData<List<MessageEntity>> mutableLiveData;
    private LiveData<List<MessageEntity>> mutableLiveDataSearch;
    private LocalDatabase localDatabase;

    // конструктор
    public viewModelMessenger(@NonNull Application application) {
        super(application);

        //создание БД

        localDatabase = AppoDatabase.getInstance(application);
        // This single reference serves the reads and every task created by addMessage,
        // deleteMessage and updateMessage.
        messageDao = localDatabase.getMessengerDao();
    }
    //метод добавление сообщений
    public void addMessage(MessageEntity messageEntity){new AddAsyncMessagge(messageDao).execute(messageEntity);}
    //метод очистка данных
    @Override
    public void onCleared() {super.onCleared();}
    //метод удаления сообщения
    public void deleteMessage(final MessageEntity subject_user){new DeleteAsyncMessagge(messageDao).execute(subject_user);}
    //Returns the list last loaded by getMessageWithLimit
    public LiveData<List<MessageEntity>> getMessage(){
        return mutableLiveData;
    }
    //Getting all information with a limit
    public LiveData<List<MessageEntity>> getMessageWithLimit(int start, int end){
        // start and end reach the DAO unchanged; what they bound is decided by its query.
        mutableLiveData = messageDao.getAllMessageWithLimit(start,end);
        return mutableLiveData;
    }

    //метод для поиска

    public LiveData<List<MessageEntity>> getSearch(String search){
        // Each search gets a fresh LiveData from the DAO; the field keeps only the latest one.
        mutableLiveDataSearch = messageDao.getSearchMessenger(search);
        return mutableLiveDataSearch;
    }
    //метод для обновления
    public void updateMessage (MessageEntity personUpdate) {new UpdateAsyncMessagge(messageDao).execute(personUpdate);}

    /*

        Classes forwork with database.
        adding messages.
        Deleting messages.
        Updating messages.
     */

    public class AddAsyncMessagge extends AsyncTask<MessageEntity,Void,Void>{

        public MessengerDao messengerDao;

        //constructor
        public AddAsyncMessagge(MessengerDao messengerDao) {
            this.messengerDao = messengerDao;}

        @Override
        public Void doInBackground(MessageEntity... AddAsyncMessagges) {
            // Only the first argument is written; any further entities passed to execute are
            // ignored.
            messengerDao.addMessage(AddAsyncMessagges[0]);
            return null;
        }
    }

    public class DeleteAsyncMessagge extends AsyncTask<MessageEntity,Void,Void> {

        public MessengerDao messengerDao;

        //constructor
        public DeleteAsyncMessagge(MessengerDao messengerDao) {
            this.messengerDao = messengerDao;}

        @Override
        public Void doInBackground(MessageEntity... DeleteAsyncMessagges) {
            // As in the add task, only the first entity is deleted.
            messengerDao.delete(DeleteAsyncMessagges[0]);
            return null;
        }
    }



    public class UpdateAsyncMessagge extends AsyncTask<MessageEntity,Void,Void> {

        public MessengerDao messengerDao;

        //constructor
        public UpdateAsyncMessagge(MessengerDao messengerDao) {
            this.messengerDao = messengerDao;}

        @Override
        public Void doInBackground(MessageEntity... DeleteAsyncMessagges) {
            // Only the first entity is updated; the others are ignored.
            messengerDao.update(DeleteAsyncMessagges[0]);
            return null;
        }
    }
}
