/*
 * Groups download tasks by URL and runs their HTTP downloads on a background executor, starting a
 * request for a URL only when no session is recorded for it. enqueue files a task under its URL
 * and, when no session is recorded, submits a DownloadRunnable. The runnable claims the URL in
 * runningByUrl, executes the request without holding the lock, then clears both maps and wakes
 * threads waiting on the session. cancel and cancelAll use the same lock to cancel tasks and the
 * running request.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DownloadManager {
    /**
     * Created lazily by getInstance; the constructor is private, so getInstance is the only way to
     * build a manager.
     */
    private static DownloadManager instance;
    private DownloadExecutor executor;

    /**
     * Guards tasksByUrl and runningByUrl; every access to the two maps here holds it, including
     * those from executor threads.
     */
    private final Object lock = new Object();

    // map of url to list of tasks
    private Map<String, List<DownloadTask>> tasksByUrl = new HashMap<>();
    // map of url to running session
    private Map<String, DownloadSession> runningByUrl = new HashMap<>();

    private DownloadManager() {
        this.executor = new DownloadExecutor("HttpDownloadManager", DownloadExecutor.DEFAULT_CONFIG, true);
    }

    /**
     * The outer null test skips locking once the instance exists; the inner test stops two first
     * callers from each building a manager.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Object.notifyAll throws IllegalMonitorStateException unless the caller owns the monitor,
     * hence the synchronized block.
     */
    private static void notifyWaiters(DownloadSession session) {
        synchronized (session) {
            session.notifyAll();
        }
    }

    /**
     * Caller must hold lock. Drops every task for the URL and cancels any running request. It does
     * not call cancel on the individual tasks, so callers do that first.
     */
    private void removeTask(String url) {
        tasksByUrl.remove(url);
        DownloadSession session = runningByUrl.get(url);
        if (session != null) {
            session.request.cancel();
            runningByUrl.remove(url);
            notifyWaiters(session);
        }
    }

    /**
     * Returns the live list that enqueue and cancel change, or null when the URL has no tasks.
     */
    final List<DownloadTask> getTasks(String url) {
        synchronized (lock) {
            return tasksByUrl.get(url);
        }
    }

    public final void enqueue(DownloadTask task) {
        String url = task.getUrl();
        DownloadSession running;
        synchronized (lock) {
            List<DownloadTask> tasks = tasksByUrl.get(url);
            if (tasks == null) {
                tasks = new LinkedList<>();
                tasksByUrl.put(url, tasks);
            }
            // DownloadTask keeps Object's identity equality, so only the same object is kept out
            // twice; distinct tasks for one URL both stay.
            if (!tasks.contains(task)) {
                tasks.add(task);
            }
            // The decision is made after the lock is released, so two enqueue calls can both
            // submit; run re-checks under the lock and only the first starts a request.
            running = runningByUrl.get(url);
        }
        if (running == null) {
            // The task key serves as the file name and the task size as the request offset.
            String fileName = task.getKey();
            long size = task.getSize();
            DownloadRunnable runnable = new DownloadRunnable(url, fileName, size,
                    new FileSink(url, fileName));
            executor.execute(runnable);
        }
    }

    final DownloadSession getRunning(String url) {
        synchronized (lock) {
            return runningByUrl.get(url);
        }
    }

    /**
     * Iterates over a copied key array because removeTask deletes map entries, which would break
     * iteration over the live key set.
     */
    public final void cancelAll() {
        synchronized (lock) {
            for (Object url2 : tasksByUrl.keySet().toArray()) {
                String url = (String) url2;
                List<DownloadTask> tasks = tasksByUrl.get(url);
                if (tasks != null) {
                    for (DownloadTask task : tasks) {
                        task.cancel();
                    }
                }
                removeTask(url);
            }
        }
    }

    /**
     * The task is cancelled only if its URL still has a list. The running request stops only when
     * the last task for that URL is removed.
     */
    public final void cancel(DownloadTask task) {
        synchronized (lock) {
            String url = task.getUrl();
            List<DownloadTask> tasks = tasksByUrl.get(url);
            if (tasks != null) {
                task.cancel();
                tasks.remove(task);
                if (tasks.size() == 0) {
                    removeTask(url);
                }
            }
        }
    }

    private final class DownloadRunnable implements Runnable {
        private String url;
        private String fileName;
        private long offset;
        private ResultCallback callback;

        public DownloadRunnable(String url, String fileName, long offset,
                                ResultCallback callback) {
            this.url = url;
            this.fileName = fileName;
            this.offset = offset;
            this.callback = callback;
        }

        @Override
        public final void run() {
            HttpRequest httpRequest;
            DownloadSession currentTask;
            try {
                // The checks and the put share one locked block, so no other runnable can claim
                // the URL in between. The runnable exits if all tasks were cancelled before it
                // ran, or if another session owns the URL.
                synchronized (lock) {
                    if (!tasksByUrl.containsKey(url)) {
                        return;
                    }
                    if (runningByUrl.containsKey(url)) {
                        return;
                    }
                    httpRequest = HttpRequest.create();
                    currentTask = new DownloadSession(httpRequest);
                    runningByUrl.put(url, currentTask);
                }
                HttpRequest.Request builderRequest = new HttpRequest.Request.Builder(url, fileName)
                        .callback(callback)
                        .offset(offset)
                        .build();
                try {
                    httpRequest.execute(builderRequest);
                } finally {
                    synchronized (lock) {
                        // Identity check: if cancel already dropped this session and a newer
                        // runnable registered its own, the newer session and its tasks are left
                        // alone.
                        if (runningByUrl.get(url) == currentTask) {
                            runningByUrl.remove(url);
                            tasksByUrl.remove(url);
                        }
                    }
                    // Waiters are woken whether the request finished, failed or was cancelled.
                    notifyWaiters(currentTask);
                }
            } catch (Throwable e) {
                // Catches every Throwable, including ones from the request, so nothing propagates
                // out of run.
                Logger2.log("RES", "Download exception: " + e);
            }
        }
    }
}
