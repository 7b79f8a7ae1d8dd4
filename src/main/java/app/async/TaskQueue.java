package app.async;

import java.util.concurrent.PriorityBlockingQueue;

class TaskQueue {
    private final PriorityBlockingQueue<PrioritizedTask> queue = new PriorityBlockingQueue<PrioritizedTask>();

    /**
     * Cancels a task at any point before its execution starts.
     */
    public boolean cancel(PrioritizedTask task) {
        // Returns false when the task was already taken for execution or never queued.
        for (PrioritizedTask element : queue) {
            if (element == task) {
                return queue.remove(element);
            }
        }
        return false;
    }

    /**
     * Adds a task to the queue.
     */
    public void enqueue(PrioritizedTask task) {
        queue.add(task);
    }

    /**
     * Gets the next task, blocking the calling thread if needed.
     */
    public PrioritizedTask<?> dequeue() throws InterruptedException {
        // Blocks until a task is available and returns the lowest task by compareTo.
        return queue.take();
    }

}
