/*
 * Supplies ViewModelProvider with viewModelMessenger objects built from the Application kept since
 * construction; create ignores which class is requested and casts the new object to it.
 */
package io.zalnoria.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class MyViewModelFactory implements ViewModelProvider.Factory {
    private Application mApplication;

    //для получение контекста
    public MyViewModelFactory(Application application) {
        mApplication = application;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new viewModelMessenger(mApplication);
    }
}
