package app.threadpool;

public class WorkerPool {
    private WorkerThread[] workers;

    private int initialSize;
    private int maxSize;

    /**
     * Starts with 100 unstarted workers; the array holds 120, so up to 20 more can be added on
     * demand.
     */
    WorkerPool() {
        maxSize = 120;
        initialSize = 100;
        workers = new WorkerThread[maxSize];
        for (int i = 0; i < initialSize; i++) {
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
        for (int i = 0; i < initialSize; i++) {
            Thread.State state = workers[i].getState();
            if (state.equals(Thread.State.NEW) || state.equals(Thread.State.WAITING)) {
                return workers[i];
            }
        }
        // initialSize is the current worker count and grows by one per call.
        if (initialSize < maxSize) {
            workers[initialSize] = new WorkerThread();
            return workers[initialSize++];
        } else {
            return null;
        }
    }
}
