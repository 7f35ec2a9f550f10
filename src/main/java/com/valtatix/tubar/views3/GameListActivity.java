/*
 * Lists the games of type 0, split into played and unplayed groups, each under a generated header
 * row. onCreate requests the groups asynchronously; GameListLoadCallback is expected to fill
 * gameList. Each onResume recounts which games are played from SettingsStore, stores the totals,
 * re-sorts the list and pushes it to the adapter. The picture loader is switched active in
 * onResume and inactive in onStop.
 */
package com.valtatix.tubar.views3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.SettingsStore;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.GameInfo;
import com.valtatix.tubar.views.MessageDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class GameListActivity
extends BaseActivity {
    private PictureLoader2 cacheManager;
    MessageDialog loadingDialog;
    /**
     * Holds the sorted list including its two header entries once sortGames has run.
     */
    ArrayList gameList;
    private ListView listView;
    GameListAdapter gameListAdapter;
    private Button backButton;
    SettingsStore gameRecordManager;
    Handler handler;


    /**
     * Builds a new list from the type-0 entries only. Header entries (type 1) from an earlier sort
     * are dropped, which lets onResume re-sort its own output without piling up headers.
     */
    ArrayList sortGames(ArrayList gameList) {
        ArrayList games = new ArrayList();
        Iterator iter = gameList.iterator();
        while (iter.hasNext()) {
            GameInfo gameInfo = (GameInfo)iter.next();
            if (gameInfo.type != 0) continue;
            games.add(gameInfo);
        }
        // GameListComparator decides the order; the header placement below depends on where played
        // entries land.
        Collections.sort(games, new GameListComparator(this));
        // end becomes one past the last entry marked played, or stays -1 when none is. Example:
        // sorted [A played, B played, C unplayed] gives end 2.
        int end = -1;
        for (int i = 0; i < games.size(); ++i) {
            if (!((GameInfo)games.get(i)).played) continue;
            end = i + 1;
        }
        // With no played entries the second header goes to index 0.
        if (end == -1) {
            end = 0;
        }
        // Continuing the example, inserting at index 2 gives [A, B, header, C].
        GameInfo item = new GameInfo();
        item.type = 1;
        item.name = "\u672a\u73a9\u8fc7\u7684\u6e38\u620f";
        games.add(end, item);
        item = new GameInfo();
        item.type = 1;
        item.name = "\u5df2\u73a9\u8fc7\u7684\u6e38\u620f";
        // This header is inserted at 0 last, so it always leads. The example ends as [header, A,
        // B, header, C]; with no played games both headers sit together at the top.
        games.add(0, item);
        return games;
    }

    /**
     * Must run before bindViews, which hands cacheManager to the adapter and needs handler and
     * gameRecordManager later.
     */
    private void initCache() {
        this.gameRecordManager = AppManager.getSettingsStore(this.getApplicationContext());
        this.handler = new Handler();
        TuBarApp app = (TuBarApp)this.getApplication();
        this.cacheManager = PictureLoader2.create(this.getApplicationContext(), "GameListActivity", app.getScreenSize());
        ImageConfig config = new ImageConfig();
        config.width = 100;
        config.height = 100;
        // Registers a 100x100 size config under key 1000 for the images this screen loads.
        this.cacheManager.setSizeConfig(1000, config);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GameListActivity.class);
        activity.startActivity(intent);
    }

    private void bindViews() {
        this.listView = (ListView)this.findViewById(2131099756);
        this.backButton = (Button)this.findViewById(2131099657);
        this.loadingDialog = new MessageDialog(this, "\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u540e...");
        this.gameListAdapter = new GameListAdapter(this, this.cacheManager);
        this.listView.setAdapter(this.gameListAdapter);
    }

    /**
     * Shows the loading dialog only if it is not already up, then starts the asynchronous fetch.
     */
    private void loadGames() {
        if (this.loadingDialog != null && !this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
        AppManager.getGameManager(this.getApplicationContext()).fetchGroupsAsync(new GameListLoadCallback(this));
    }

    private void bindListeners() {
        this.backButton.setOnClickListener(new GameListFinishListener(this));
    }

    /**
     * The order matters: the cache is created first, views and the adapter use it, listeners need
     * the bound button, and loading starts last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2130903050);
        this.initCache();
        this.bindViews();
        this.bindListeners();
        this.loadGames();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.cacheManager != null) {
            this.cacheManager.setActive("GameListActivity", true);
        }
        int played = 0;
        // Before the first load finishes gameList is null, so the counting is skipped.
        if (this.gameList != null && this.gameList.size() > 0) {
            // Subtracts 2 for the header entries sortGames inserts. For example, 12 entries means
            // 10 real games.
            this.gameRecordManager.setGameListSize(this.gameList.size() - 2);
            Iterator iter = this.gameList.iterator();
            while (iter.hasNext()) {
                GameInfo gameInfo = (GameInfo)iter.next();
                // A stored value other than -1 for the gameId marks the game as played. Header
                // entries are counted here too, under their own gameId.
                if (this.gameRecordManager.getIntValue(gameInfo.gameId) != -1) {
                    ++played;
                    gameInfo.played = true;
                    continue;
                }
                gameInfo.played = false;
            }
            this.gameRecordManager.setGamePlayedSize(played);
        }
        if (this.gameListAdapter != null && this.gameList != null) {
            // sortGames returns a new list, so the field is replaced before it is given to the
            // adapter.
            this.gameList = this.sortGames(this.gameList);
            this.gameListAdapter.setItems(this.gameList);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.cacheManager != null) {
            this.cacheManager.setActive("GameListActivity", false);
        }
    }
}
