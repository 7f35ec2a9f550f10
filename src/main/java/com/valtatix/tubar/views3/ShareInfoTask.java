/*
 * Runnable for a shown notice that copies the photo info into the activity's game and share fields
 * and switches the layout to the footer. It then saves the derived score under gameId and reports
 * the grade.
 */
package com.valtatix.tubar.views3;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.EventReporter;
import com.valtatix.tubar.model.PhotoInfo;

class ShareInfoTask implements Runnable {
    private final PhotoInfo info;
    final BurnPicCallback holder;

    ShareInfoTask(BurnPicCallback holder, PhotoInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void run() {
        this.holder.activity.gameInfo = this.info;
        this.holder.activity.shareTitle = this.info.location;
        this.holder.activity.shareContent = this.info.name;
        this.holder.activity.shareId = this.info.content;
        this.holder.activity.shareThumb = this.info.thumbnail;
        // The score is scaled by 100 and truncated to an int, e.g. 0.756 becomes 75.6 and then 75.
        // This value is what gets stored under gameId below.
        this.holder.activity.attempts = (int) (this.info.score * 100.0d);
        // 8 is GONE and 0 is VISIBLE, so the hint, result frame and result panel leave the layout
        // and only the footer shows.
        this.holder.activity.hintView.setVisibility(8);
        this.holder.activity.footer.setVisibility(0);
        this.holder.activity.resultFrame.setVisibility(8);
        this.holder.activity.resultPanel.setVisibility(8);
        AppManager.getSettingsStore(this.holder.activity.getApplicationContext()).setIntValue(this.holder.activity.gameId, this.holder.activity.attempts);
        EventReporter.getInstance().reportGameGrade(this.holder.activity);
    }
}
