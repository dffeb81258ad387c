/*
 * FIFO of pending Runnables shared by TaskExecutor and the workers through the static instance.
 * Each method locks the queue, and nextTask returns null when the queue is empty.
 */
package app.threadpool;

import java.util.LinkedList;
import java.util.Queue;


public class TaskQueue {
    private Queue<Runnable> tasks;
    private static TaskQueue instance = new TaskQueue();

    public TaskQueue() {
        tasks = new LinkedList<>();
    }

    public static TaskQueue getInstance(){
        return instance;
    }

    public synchronized boolean hasTasks() {
        return !tasks.isEmpty();
    }

    public synchronized Runnable nextTask() {
        return tasks.poll();
    }

    public synchronized void enqueue(Runnable task) {
        tasks.offer(task);
    }
}
