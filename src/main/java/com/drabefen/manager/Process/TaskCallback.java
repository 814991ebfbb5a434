package com.drabefen.manager.Process;

/**
 * The task state callback: ProcessTask calls it on progress, on completion and on error
 * (ProcessController implements it).
 */
public interface TaskCallback {

    void onComplete(ProcessTask task, String message, Object... params);

    void onProgress(ProcessTask task, String message, Object... params);

    void onError(ProcessTask task, String message);
}
