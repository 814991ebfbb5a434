package com.drabefen.manager.Process;

/**
 * 任务状态回调：ProcessTask 在进度、完成和出错时通知它（由 ProcessController 实现）。
 */
public interface TaskCallback {

    void onComplete(ProcessTask task, String message, Object... params);

    void onProgress(ProcessTask task, String message, Object... params);

    void onError(ProcessTask task, String message);
}
