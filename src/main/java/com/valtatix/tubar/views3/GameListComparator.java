/*
 * Orders GameInfo objects for GameListActivity by the played flag alone, treating games with the
 * same flag as equal.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.model.GameInfo;

import java.util.Comparator;

/** Puts played games ahead of games that have not been played yet. */
class GameListComparator implements Comparator {

    final GameListActivity activity;

    GameListComparator(GameListActivity activity2) {
        this.activity = activity2;
    }

    /**
     * Both played or both unplayed give 0, g1 played alone gives -1 and g2 played alone gives 1; a
     * played g1 against an unplayed g2 returns -1, so g1 goes first.
     */
    public int compareGameFlags(GameInfo g1, GameInfo g2) {
        int ret = 0;
        if (g1.played && g2.played) {
            return 0;
        }
        if (g1.played && !g2.played) {
            return -1;
        }
        // By this point g1 is unplayed, so this returns 0 exactly when g2 is unplayed too.
        if (g1.played || !g2.played) {
            return ret;
        }
        return 1;
    }

    public int compare(Object object, Object object2) {
        return compareGameFlags((GameInfo) object, (GameInfo) object2);
    }
}
