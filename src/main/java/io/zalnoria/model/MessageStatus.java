package io.zalnoria.model;

/**
 * Message Status
 */

public enum MessageStatus {
    /**
     * Each constant carries an int code from 0 to 2, matching the trailing notes.
     */
    NM(0), //NO_MESSAGE
    OK(1), //MESSAGE_OK
    QUEUE(2); //MESSAGE_QUEUE

    private final int value;

   MessageStatus(int value){
        this.value  = value;
    }

}
