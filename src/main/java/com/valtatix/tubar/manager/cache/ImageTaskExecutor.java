/*
 * Hands an image load task to the disk cache of the loader that owns it, under the given tag.
 */
package com.valtatix.tubar.manager.cache;

import java.util.concurrent.RejectedExecutionException;

/**
 * Runs a PictureLoader2's disk loads on that loader's own queue, grouped by its tag, so a paused
 * loader holds up only its own loads, and a deactivated one rejects new ones. A request never
 * merges with another, since each one targets its own view.
 */
class ImageTaskExecutor {
    /**
     * A RejectedExecutionException from submit reaches the caller unchanged, so callers must be
     * ready for a refused task.
     */
    static void execute(String tag, ImageLoadTask task) throws RejectedExecutionException {
        task.owner.primaryDiskCache.submit(tag, task);
    }
}
