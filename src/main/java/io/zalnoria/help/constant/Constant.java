package io.zalnoria.help.constant;

import io.zalnoria.app.App;

/**
 * App-wide values fixed at first use.
 */
public class Constant {

    /**
     * Folder of per-appo files, one sub-folder per appId, in the app's private storage. Read after
     * App.onCreate has set App.context.
     */
    public static String storagePath = App.context.getFilesDir().getAbsolutePath() + "/appos";
}
