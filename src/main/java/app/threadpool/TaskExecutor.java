/*
 * Hands Runnables to pool threads that all drain the shared TaskQueue singleton. execute queues
 * the task before it picks a worker. If acquireWorker returns null, the task waits in the queue
 * until a busy worker loops back to it.
 */
package app.threadpool;

public class TaskExecutor {
    private TaskQueue taskQueue;
    private WorkerPool workerPool;
    private boolean running;
    private static TaskExecutor instance;

    private TaskExecutor() {
        taskQueue = TaskQueue.getInstance();
        workerPool = WorkerPool.create();
        running = true;
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        if (task == null) {
            throw new RuntimeException();
        }
        if (!running) {
            return;
        }
        taskQueue.enqueue(task);
        Thread thread = workerPool.acquireWorker();
        if (thread != null) {
            if (thread.getState().equals(Thread.State.NEW)) {
                thread.start();
            } else if (thread.getState().equals(Thread.State.WAITING)) {
                // notify needs the thread's monitor, which the synchronized WorkerThread.run gives
                // up while it is in wait.
                synchronized (thread) {
                    thread.notify();
                }
            }
        }
    }
}
