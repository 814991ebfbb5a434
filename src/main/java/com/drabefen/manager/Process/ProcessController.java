/*
 * Runs a graph of ProcessTask objects registered under string keys, starting from a built-in begin
 * task, and reports each task's outcome and progress by key to one ProcessCallback. add registers
 * a task and makes this controller its TaskCallback, and link orders tasks. start stores the
 * callback and runs the begin task. When a task finishes, onComplete reports it and then runs its
 * successors. Each successor checks its own predecessors before starting, so a task with several
 * predecessors starts only after the last of them completes.
 */
package com.drabefen.manager.Process;

import java.nio.charset.IllegalCharsetNameException;
import java.util.HashMap;
import java.util.Map;

public class ProcessController implements TaskCallback {

    public static final String BEGIN_TASK = "beginTask";

    Map<String, ProcessTask> processTaskMap = new HashMap<>();
    ProcessCallback processCallback = null;

    /**
     * Registered under BEGIN_TASK with mustSuccess and isInterrupt false, so run finishes it
     * synchronously as SUCCESS. task() sets the callback here because add is never called for this
     * task, and run uses the callback right after task() returns.
     */
    ProcessTask beginTask = new ProcessTask(false, false) {
        @Override
        public boolean task(Object... params) {
            this.taskCallback = ProcessController.this;
            return true;
        }
    };

    public ProcessController() {
        processTaskMap.put(BEGIN_TASK, beginTask);
    }

    @Override
    public void onComplete(ProcessTask task, String message, Object... params) {
        callback(task, message, params);

        // Successors are skipped only when a task that must succeed ended in FAIL, so a task with
        // mustSuccess false passes control on even after failing. Successors receive the params
        // given to complete, or none when run finished the task itself.
        if (!task.mustSuccess || task.getState() != ProcessTask.FAIL) {
            for (ProcessTask myTask : task.nextProcessTasks) {
                myTask.run(params);
            }
        }
    }

    @Override
    public void onProgress(ProcessTask task, String message, Object... params) {
        if (null == processCallback) {
            return;
        }
        // The key is found by a linear scan for an equal task, so a task that was never added, or
        // was replaced under its key, is not reported.
        String key = null;
        for (String myKey : processTaskMap.keySet()) {
            if (processTaskMap.get(myKey).equals(task)) {
                key = myKey;
                break;
            }
        }
        if (null != key) {
            if (null != processCallback) {
                processCallback.onProgress(key, task, message, params);
            }
        }
    }

    @Override
    public void onError(ProcessTask task, String message) {
        callback(task, message);
    }

    private void callback(ProcessTask task, String message, Object... params) {
        if (null == processCallback) {
            return;
        }
        String key = null;
        for (String myKey : processTaskMap.keySet()) {
            if (processTaskMap.get(myKey).equals(task)) {
                key = myKey;
                break;
            }
        }
        if (null != key) {
            if (null != processCallback) {
                if (task.getState() == ProcessTask.SUCCESS) {
                    processCallback.onSuccess(key, task, message, params);
                }
                // ERROR, which error() sets, is reported through onFail, which carries no params.
                if (task.getState() == ProcessTask.FAIL ||
                        task.getState() == ProcessTask.ERROR) {
                    processCallback.onFail(key, task, message);
                }
            }
        }
    }

    /**
     * Reusing a key replaces the map entry, but the old task stays in any successor or predecessor
     * lists that link put it in.
     */
    public ProcessController add(String key, ProcessTask task) {
        if (BEGIN_TASK.equals(key)) {
            throw new IllegalCharsetNameException(BEGIN_TASK);
        }
        task.taskCallback = this;
        processTaskMap.put(key, task);
        return this;
    }

    /**
     * Makes the task under parentKey run after the task under childKey; for example,
     * link(BEGIN_TASK, "a") makes task "a" run when start is called. Throws NullPointerException
     * if either key is unregistered.
     */
    public ProcessController link(String childKey, String parentKey) {
        ProcessTask childTask = processTaskMap.get(childKey);
        ProcessTask parentTask = processTaskMap.get(parentKey);
        if (null != childTask && null != parentTask) {
            childTask.nextProcessTasks.add(parentTask);
            parentTask.preProcessTasks.add(childTask);
        } else {
            throw new NullPointerException();
        }
        return this;
    }

    public ProcessController addAndLink(String childKey, ProcessTask childTask, String parentKey) {
        add(childKey, childTask);
        // The keys are passed in reverse order, so the new task under childKey runs after the task
        // under parentKey; for example, addAndLink("a", a, BEGIN_TASK) makes a the first task
        // after start.
        link(parentKey, childKey);
        return this;
    }

    public void start(ProcessCallback callback) {
        this.processCallback = callback;
        // The begin task ignores these params, and its successors receive none because run reports
        // completion without params.
        beginTask.run(new Object[1]);
    }

    public static interface ProcessCallback {
        public void onSuccess(String key, ProcessTask task, String message, Object... params);

        public void onFail(String key, ProcessTask task, String message);

        public void onProgress(String key, ProcessTask task, String message, Object... params);
    }

}
