package com.valtatix.tubar.manager.cache;

import java.util.concurrent.RejectedExecutionException;

/**
 * One queue shared by every PictureLoader2 for its disk loads, grouped by the loader's tag. A
 * request never merges with another, since each one targets its own view.
 */
class ImageTaskExecutor {
    private static final com.a.a.a.e queue = com.a.a.a.c.a(false);

    static void execute(String tag, ImageLoadTask task) throws RejectedExecutionException {
        queue.submit(tag, task);
    }
}
