/*
 * Builds one page of keyword groups. It fetches the keyword list, then runs one bar search for
 * each keyword on the page, in order.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.callback.FilterCallback;
import com.valtatix.tubar.model.TitledLink;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Runnable that loads a page of the square: the search keywords of the page, each with the bars
 * that match it. Keywords without bars are left out.
 */
class RangeFetchTask implements Runnable {

    final RequestManager owner;
    private final int barCount;
    private final int page;
    private final int pageSize;
    private final FilterCallback callback;

    RangeFetchTask(RequestManager owner, int barCount, int page, int pageSize, FilterCallback callback) {
        this.owner = owner;
        this.barCount = barCount;
        this.page = page;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    public void run() {
        try {
            ApiClient client = ApiClient.getInstance(owner.context);
            ArrayList words = client.getSearchKeywords();
            // LinkedHashMap keeps the groups in keyword order. Each key is a TitledLink whose
            // label and value are both the keyword.
            LinkedHashMap groups = new LinkedHashMap();
            // Pages count from 1, so page 2 of size 5 covers keywords 5 to 9. For page 0 the start
            // is -5 and the loop bound is 0, so no keyword is covered.
            int start = (page - 1) * pageSize;
            for (int i = Math.max(start, 0); i < words.size() && i < start + pageSize; i++) {
                String word = (String) words.get(i);
                // One request per keyword runs in sequence, each passing barCount as the count.
                ArrayList bars = client.getBars(word, "", "", null, barCount);
                if (bars.size() > 0) {
                    TitledLink category = new TitledLink();
                    category.label = word;
                    category.value = word;
                    groups.put(category, bars);
                }
            }
            if (callback != null) {
                // The second argument says whether keywords remain after this page: with 12
                // keywords, page 2 of size 5 gives 10 < 12, which is true. The last argument says
                // whether any group was found.
                callback.onFilterApplied(groups, start + pageSize < words.size(), words.size(), groups.size() > 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // Any throw, even after some groups were built, reports onFilterChanged(0) and
                // nothing else.
                callback.onFilterChanged(0);
            }
        }
    }
}
