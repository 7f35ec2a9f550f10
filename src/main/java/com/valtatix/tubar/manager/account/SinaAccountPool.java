/*
 * Process-wide pool of Sina host configurations kept in three lists (all, active, reserve), which
 * callers fill and read through the getters, since each getter returns the live list.
 * pickFromActive chooses from the active list: it prefers the config marked selected, then
 * promotes the first one under its threshold, then falls back to weighted or sequential picks that
 * count uses against quota. Selection and usage state live on the HostConfig objects themselves,
 * and only instance creation is synchronized.
 */
package com.valtatix.tubar.manager.account;

import com.valtatix.tubar.sdk.sina.model.HostConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class SinaAccountPool {

    private ArrayList allAccounts;
    private ArrayList activeAccounts;
    private ArrayList reserveAccounts;

    private static final Object lock = new Object();
    private static SinaAccountPool instance = null;

    private SinaAccountPool() {

        this.allAccounts = new ArrayList();
        this.activeAccounts = new ArrayList();
        this.reserveAccounts = new ArrayList();
    }

    /**
     * Creation happens under the static lock, so concurrent first calls share one instance.
     */
    public static SinaAccountPool getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new SinaAccountPool();
            }
        }
        return instance;
    }

    public ArrayList getAllAccounts() {
        return allAccounts;
    }

    public ArrayList getActiveAccounts() {

        return activeAccounts;
    }

    public ArrayList getReserveAccounts() {

        return reserveAccounts;
    }

    public HostConfig pickFromActive() {
        return pickAccount(activeAccounts);
    }

    public HostConfig findActiveAccount() {
        if (activeAccounts.size() > 0) {
            Iterator it = activeAccounts.iterator();
            while (it.hasNext()) {
                HostConfig c = (HostConfig) it.next();
                if (c.selected) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * Returns null for an empty list, or when the selected config is over its threshold; that
     * config is then deselected, so the next call goes on to the later passes.
     */
    private HostConfig pickAccount(ArrayList configs) {

        if (configs.size() > 0) {

            Iterator it = configs.iterator();

            while (it.hasNext()) {

                HostConfig c = (HostConfig) it.next();

                if (c.selected) {
                    if (c.quota > c.threshold) {
                        c.selected = false;
                        c = null;
                    }
                    return c;
                }

            }

            // With a single config and none selected, nothing further is tried and null is
            // returned.
            if (1 < configs.size()) {

                it = configs.iterator();

                while (it.hasNext()) {

                    HostConfig c = (HostConfig) it.next();

                    if (c.quota > c.threshold) {
                        continue;
                    }

                    if (c.disabled) {
                        continue;
                    }

                    // Clearing every flag before setting this one keeps at most one config
                    // selected in the list.
                    Iterator it2 = configs.iterator();

                    while (it2.hasNext()) {

                        HostConfig c2 = (HostConfig) it2.next();
                        c2.selected = false;
                    }

                    c.selected = true;
                    return c;
                }

                // Reached only when every config is over its threshold or disabled; from here on
                // usedCount is compared with quota and incremented on each pick.
                it = configs.iterator();

                while (it.hasNext()) {

                    HostConfig c = (HostConfig) it.next();

                    if (c.usedCount >= c.quota) {
                        continue;
                    }

                    if (c.disabled) {
                        continue;
                    }

                    // The weighted pick can land on a different config than c, and it is that
                    // config whose usage grows; a -1 moves on and retries with the next c.
                    int ind = pickWeightedIndex(configs);

                    if (-1 == ind) {
                        continue;
                    }

                    c = (HostConfig) configs.get(ind);

                    c.usedCount++;
                    return c;
                }

                // Last resort: the first enabled config still under quota, in list order.
                it = configs.iterator();

                while (it.hasNext()) {

                    HostConfig c = (HostConfig) it.next();

                    if (c.usedCount >= c.quota) {
                        continue;
                    }

                    if (c.disabled) {
                        continue;
                    }

                    c.usedCount++;
                    return c;
                }
            }
        }

        return null;
    }

    /**
     * Draws base from 0 up to the sum of enabled weights (or from 0 to 99 when that sum is 0) and
     * walks cumulative weights starting at index 1. For example, weights 3,5,2 give base 0..9;
     * base 0..5 picks index 1, base 6..7 picks index 2, and base 8 or 9 gives -1. A candidate at
     * quota is passed over.
     */
    private int pickWeightedIndex(ArrayList configs) {

        int index = -1;

        int sum = 0;

        // Seeding from the clock means two calls within the same millisecond draw the same base.
        long seed = System.currentTimeMillis();

        Random rand = new Random(seed);

        Iterator it = configs.iterator();

        while (it.hasNext()) {

            HostConfig c = (HostConfig) it.next();

            if (c.disabled) {
                continue;
            }

            sum += c.weight;
        }

        int base = rand.nextInt(sum == 0 ? 100 : sum);
        sum = 0;

        for (int i = 1; i < configs.size(); i++) {

            HostConfig c = (HostConfig) configs.get(i);
            sum += c.weight;

            if (base <= sum) {
                if (c.usedCount < c.quota) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }


    /**
     * Key of the first active config, whether selected or not, or null when the active list is
     * empty.
     */
    public String getFirstKey(){

        if(activeAccounts.size()>0){

            HostConfig usT = (HostConfig)activeAccounts.get(0);
            return usT.key;
        }

        return null;
    }
}
