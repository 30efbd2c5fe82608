package com.calvetec.applocker;

/**
 * Single callback that receives a message string when a task completes.
 */
public interface intrudephotolistener {
    void onTaskComplete(String message);
}
