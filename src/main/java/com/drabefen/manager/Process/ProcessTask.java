/*
 * Base for one step of a ProcessController graph, holding its state, its predecessor and successor
 * lists, and the TaskCallback it reports to. run starts the step only when its predecessors allow
 * it. The subclass's task() then either ends the step through its return value, when isInterrupt
 * is false, or must later call complete, when isInterrupt is true.
 */
package com.drabefen.manager.Process;

import java.util.ArrayList;

public abstract class ProcessTask {

    public static final int WAIT = 1;
    public static final int DOING = 2;
    public static final int SUCCESS = 3;
    public static final int FAIL = 4;
    public static final int ERROR = 5;


    /**
     * Goes from WAIT to DOING in run, then to SUCCESS or FAIL through run or complete, or to ERROR
     * through error.
     */
    private int state = WAIT;

    /**
     * Also read in run: when false, a predecessor in FAIL counts as finished for this task.
     */
    protected boolean mustSuccess = true;

    protected boolean isInterrupt = true;

    protected ArrayList<ProcessTask> preProcessTasks = new ArrayList<>();
    protected ArrayList<ProcessTask> nextProcessTasks = new ArrayList<>();

    protected TaskCallback taskCallback = null;

    public ProcessTask(boolean mustSuccess, boolean isInterrupt) {
        this.mustSuccess = mustSuccess;
        this.isInterrupt = isInterrupt;
    }

    public ProcessTask() {
        this(true, true);
    }

    public void progress(String message, Object... params) {
        if (state == DOING) {
            if (null != taskCallback) {
                taskCallback.onProgress(this, message, params);
            }
        }
    }

    public void complete(boolean success, String message, Object ... params) {
        // Only the first complete after run has effect because it leaves DOING, and tasks with
        // isInterrupt false ignore complete entirely. taskCallback must already be set, as add
        // does.
        if (isInterrupt && state == DOING) {
            if (success) {
                state = SUCCESS;
            } else {
                state = FAIL;
            }
            taskCallback.onComplete(this, message, params);
        }
    }

    public void error(String message) {
        state = ERROR;
        taskCallback.onError(this, message);
    }

    public void run(Object... params) {
        // A predecessor still in WAIT, DOING or ERROR stops this call; the last predecessor to
        // complete calls run again through onComplete.
        for (ProcessTask task : preProcessTasks) {
            if (task.getState() == SUCCESS ||
                    (task.getState() == FAIL && !mustSuccess)) {
                continue;
            } else {
                return;
            }
        }
        state = DOING;
        boolean taskSuccess = task(params);
        // With isInterrupt true the return value is ignored and the task stays DOING until
        // complete is called.
        if (!isInterrupt) {
            if (taskSuccess) {
                state = SUCCESS;
            } else {
                state = FAIL;
            }
            taskCallback.onComplete(this, new String());
        }

    }

    protected abstract boolean task(Object... params);

    public int getState() {
        return state;
    }

    public TaskCallback getTaskCallback() {
        return taskCallback;
    }
}
