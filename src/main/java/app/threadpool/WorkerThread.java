package app.threadpool;


public class WorkerThread extends Thread {
    private boolean running;

    {
        running = true;
    }

    // Runs queued tasks until the queue is empty, then waits to be notified.
    @Override
    public synchronized void run() {
        while (running) {
            while (TaskQueue.getInstance().hasTasks()) {
                if (!running) {
                    return;
                }
                Runnable r = TaskQueue.getInstance().nextTask();
                // another worker may have taken the last task in the meantime
                if (r != null) {
                    r.run();
                }
                if (!running) {
                    return;
                }
            }
            try {
                wait();
            } catch (InterruptedException ex) {
                // An interrupt is only logged; the loop re-checks the queue and waits again.
                ex.printStackTrace();
            }
        }
    }
}
