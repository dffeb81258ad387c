package app.threadpool;

public class WorkerPool {
    private WorkerThread[] workers;

    private int workerCount;
    private int maxSize;

    /**
     * Starts with 100 unstarted workers; the array holds 120, so up to 20 more can be added on
     * demand.
     */
    WorkerPool() {
        maxSize = 120;
        workerCount = 100;
        workers = new WorkerThread[maxSize];
        for (int i = 0; i < workerCount; i++) {
            workers[i] = new WorkerThread();
        }
    }

    static WorkerPool create() {
        return new WorkerPool();
    }

    // Returns a not yet started or idle worker, grows the pool if none is free, or null when it is full.
    WorkerThread acquireWorker() {
        // Only never-started or waiting workers count as free; a worker that has ended is never
        // handed out again.
        for (int i = 0; i < workerCount; i++) {
            Thread.State state = workers[i].getState();
            if (state.equals(Thread.State.NEW) || state.equals(Thread.State.WAITING)) {
                return workers[i];
            }
        }
        // workerCount grows by one per call.
        if (workerCount < maxSize) {
            workers[workerCount] = new WorkerThread();
            return workers[workerCount++];
        } else {
            return null;
        }
    }
}
