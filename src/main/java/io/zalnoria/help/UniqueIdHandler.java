/*
 * Keeps a context, and its id getter returns a constant empty string without using it.
 */
package io.zalnoria.help;

import android.content.Context;

public class UniqueIdHandler {

    private Context context;

    public UniqueIdHandler(Context c) {
        context = c;
    }

    public String getUinquId() {
        return "";
    }


}
