/*
 * Hands out CacheEntry items from a persisted stock to download jobs, queuing jobs while the stock
 * is empty and asking for more once ten or fewer remain. download builds a DownloadJob, takes an
 * entry and runs it on the caller's thread, or parks it in activeJobs. addEntries clears the
 * loading flag, stores and saves new entries, then runs parked jobs until the stock runs out. Each
 * job starts a DownloadService transfer, and its DownloadEventHandler keeps the per-path etag and
 * entry cache and reports to the caller's callback.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 下载调度器，从缓存的CacheEntry中取出条目分配给下载任务
 */
public final class DownloadScheduler {
    /**
     * True from a startLoading call until the next addEntries or stop, so repeated refill checks
     * call AppContextHolder.init only once per pending load.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    private DownloadCache cache;
    /**
     * Jobs waiting for an entry; the set is also the monitor for download's second take, cancel
     * and addEntries' dispatch.
     */
    private Set<DownloadJob> activeJobs;
    /**
     * Stock of unused entries, used from the end; takes and adds lock this list and save it
     * through persist.
     */
    private List<CacheEntry> entries;

    private static DownloadStats stats;

    /**
     * Loads the saved entries and may start loading at once if ten or fewer were saved.
     */
    private DownloadScheduler() {
        this.cache = new DownloadCache();
        this.entries = CacheEntry.parseAll(DownloadCache.load());
        refill();
        activeJobs = new HashSet<>();
    }

    /**
     * 获取下载调度器实例
     *
     * @return 实例
     */
    public static final DownloadScheduler getInstance() {
        // Class initialisation of InstanceHolder runs once, so the first call builds the single
        // scheduler.
        return InstanceHolder.instance;
    }

    public static DownloadStats getStats() {
        if (stats == null) {
            stats = new DownloadStats();
        }
        return stats;
    }

    private void persist() {
        DownloadCache.save(CacheEntry.serialize(entries));
    }

    /**
     * Example: with 10 entries left loading starts, with 11 it does not.
     */
    private void refill() {
        int nRemaining = entries.size();
        if (nRemaining <= 10) { // 剩余条目不多于10个时补充
            startLoading();
        }
    }

    /**
     * refill checks before removing, so with 11 entries this take leaves 10 and the next call
     * starts loading. Returns null when the stock is empty.
     */
    private CacheEntry takeEntry() {
        refill();
        synchronized (entries) {
            if (entries.size() > 0) {
                // Taking from the end means entries added last are used first.
                CacheEntry entry = entries.remove(entries.size() - 1);
                persist();
                return entry;
            }
        }
        return null;
    }

    // 仅在未加载时触发加载
    private void startLoading() {
        if (loading.compareAndSet(false, true)) {
            AppContextHolder.init();
        }
    }

    /**
     * 下载某个文件
     *
     * @param path     文件路径
     * @param pathInfo pathInfo
     * @param listener 监听器
     * @return 下载任务
     */
    public final DownloadJob download(String path, String pathInfo, final Object tag,
                                      DownloadCallback listener) {
        final DownloadJob DownloadJob = new DownloadJob(path, pathInfo, tag, listener);
        CacheEntry entry = takeEntry();
        // The second take inside the activeJobs lock covers entries that arrive after the first
        // take: if addEntries has already dispatched, the stock holds them; if not, the parked job
        // is dispatched by it.
        if (entry == null) {
            synchronized (activeJobs) {
                entry = takeEntry();
                if (entry == null) {
                    activeJobs.add(DownloadJob);
                    return DownloadJob;
                }
            }
        }
        // run executes on the caller's thread, not on an executor.
        DownloadJob.entry = entry;
        DownloadJob.run();
        return DownloadJob;
    }

    /**
     * 取消运行的任务
     *
     * @param runnable runnable
     */
    public final void cancel(Runnable runnable) {
        // A waiting job is just removed and never started. A started job has its download handle
        // cancelled. Other runnables that are not queued are ignored.
        synchronized (activeJobs) {
            if (activeJobs.contains(runnable)) {
                activeJobs.remove(runnable);
                return;
            }
        }
        if (runnable instanceof DownloadJob) {
            ((DownloadJob) runnable).cancel();
        }
    }

    /**
     * 补充CacheEntry并调度等待中的任务
     *
     * @param entries entries
     */
    public final void addEntries(List<CacheEntry> entries) {
        // Reset first, so later refills can start another load even when this batch is empty.
        loading.set(false);

        if (entries.size() == 0) {
            // An empty batch with an empty stock fails every waiting job with 408 and drops them;
            // if stock remains, waiting jobs stay queued.
            if (this.entries.size() == 0 && activeJobs.size() > 0) { // 队列为空
                synchronized (activeJobs) {
                    for (DownloadJob DownloadJob : activeJobs) {
                        if (DownloadJob.listener != null) { // 没有可用的CacheEntry
                            DownloadJob.listener.onError(408);
                        }
                    }
                    activeJobs.clear();
                }
            }
            return; // 此次同步无任何的结果
        }
        synchronized (this.entries) {
            this.entries.addAll(entries);
            persist();
        }
        synchronized (activeJobs) {
            // Each pass runs the first job, then removes it through a fresh iterator. When the
            // stock runs out, that job keeps waiting and another load is requested.
            while (activeJobs.size() > 0) {
                Iterator<DownloadJob> iterator = activeJobs.iterator();
                DownloadJob DownloadJob = iterator.next();
                DownloadJob.entry = takeEntry();
                if (DownloadJob.entry == null) { // 取不到说明条目不够
                    startLoading();
                    break;
                } else {
                    DownloadJob.run();
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 停止调度下载器
     * 注意：会将队列和下载都全部停掉
     */
    public final void stop() {
        // Drops waiting jobs without telling their listeners, then clears loading and calls
        // DownloadService.stop.
        synchronized (activeJobs) {
            activeJobs.clear();
        }
        loading.set(false);
        DownloadService.stop();
    }

    /**
     * 将条目清空
     */
    public final void clearEntries() {
        // The saved copy is not rewritten here; the next persist from a take or an add overwrites
        // it.
        synchronized (entries) {
            entries.clear();
        }
        startLoading();
    }

    private static final class InstanceHolder {
        private static DownloadScheduler instance = new DownloadScheduler();
    }

    public final class DownloadJob implements Runnable {
        private String path;
        private String name;
        private Object tag;
        /**
         * Assigned by the scheduler before run, and possibly replaced in run by the entry cached
         * for the path.
         */
        private CacheEntry entry;
        private DownloadCallback listener;
        /**
         * Null until DownloadService.start returns, so cancelling earlier does nothing.
         */
        private DownloadHandle downloader;

        DownloadJob(String path, String name, Object tag, DownloadCallback listener) {
            this.path = path;
            this.name = name;
            this.tag = tag;
            this.listener = listener;
        }

        public final void cancel() {
            if (downloader != null) {
                downloader.cancel();
            }
        }

        @Override
        public final void run() {
            String key = path;
            // 如有缓存的etag，则复用该路径缓存的CacheEntry
            String cachedEtag = DownloadCache.getEtag(key);
            // When onHeader recorded a non-empty etag for this path, the entry saved beside it
            // replaces the one handed out, so repeat downloads of a path keep the same key, host
            // and path.
            if (!TextUtils.isEmpty(cachedEtag)) {
                CacheEntry task = DownloadCache.getEntry(key);
                if (task != null) {
                    entry = task;
                }
            }
            RequestInfo requestInfo = new RequestInfo(entry.getKey(), entry.getHost(),
                    entry.getPath(), name);
            requestInfo.setSize(TempFileNames.getFileSize(path));
            try {
                // 启动下载
                downloader = DownloadService.start(AppContextHolder.getContext(), new File(path),
                        tag, cachedEtag,
                        requestInfo, new DownloadEventHandler(key, this.entry, listener));
            } catch (Exception exception) {
                // Any exception from start reaches the listener as code 1000, and the job is not
                // queued again.
                if (listener != null) {
                    new StringBuilder("exception: ").append(exception.getMessage());
                    listener.onError(1000);
                }
            }
        }
    }

    /**
     * 下载事件处理句柄
     */
    private final class DownloadEventHandler implements FileDownloadListener {

        /**
         * The local file path, used as the DownloadCache key for the etag and the entry.
         */
        private String key;
        private CacheEntry cacheEntry;
        private DownloadCallback callback;

        DownloadEventHandler(String key, CacheEntry entry, DownloadCallback listener) {
            this.key = key;
            this.cacheEntry = entry;
            this.callback = listener;
        }

        @Override
        public final void onComplete() {
            // Drops both cached records for the path, so the next download of it uses a freshly
            // taken entry.
            DownloadCache.remove(key);
            DownloadCache.delete(key);

            if (callback != null) {
                CacheEntry entry = cacheEntry;
                // Host and path are URL-decoded before being joined into the https URL passed to
                // onSuccess.
                String path = URLDecoder.decode(entry.getPath());
                String host = URLDecoder.decode(entry.getHost());
                String url = "https://" + host + ".nosdn.127.net/" + path;
                callback.onSuccess(url);
            }
        }

        @Override
        public final void onProgress(long current, long total) {
            if (callback != null) {
                callback.onProgress(current, total);
            }
        }

        @Override
        public final void onError(HttpError error) {
            if (callback != null) {
                callback.onError(error.getCode());
            }

            // Code 403 empties the whole stock, which also starts a load, and drops this path's
            // cached etag and entry; any other code only triggers a network check.
            if (error.getCode() == 403) {
                getInstance().clearEntries();
                DownloadCache.remove(key);
                DownloadCache.delete(key);
            } else {
                // 其他错误时检查网络状态
                ConnectivityUtils.checkNetwork(AppContextHolder.getContext());
            }
        }

        @Override
        public final void onHeader(String etag) {
            // Both values are stored under the same key, where DownloadJob.run reads them back.
            DownloadCache.put(key, etag);
            DownloadCache.put(key, cacheEntry);
        }

        @Override
        public final void onCancel() {
            if (callback != null) {
                callback.onCancel();
            }
        }
    }
}
