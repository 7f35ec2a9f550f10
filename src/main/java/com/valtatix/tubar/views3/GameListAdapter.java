/*
 * Shows GameInfo entries as two kinds of rows chosen by GameInfo.type: 0 is a game row with icon,
 * name, status line and action button, 1 is a section row with only a title. Rows are reused per
 * type through GameViewHolder tags. The status line reads a per-game int from SettingsStore, icons
 * load through PictureLoader2 and arrive via GameImageCallback on this adapter's handler, and
 * button clicks go to GameItemClickListener. setItems replaces the list and refreshes the list
 * view.
 */
package com.valtatix.tubar.views3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.SettingsStore;
import com.valtatix.tubar.manager.cache.PictureLoader2;
import com.valtatix.tubar.model.GameInfo;
import com.valtatix.tubar.util.DeviceHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class GameListAdapter extends BaseAdapter {

    /**
     * Used by GameItemClickListener to start BurnPicGuidActivity and report the click.
     */
    Activity context;
    /**
     * Created in the constructor on the constructing thread's Looper; GameImageCallback posts
     * bitmap updates here.
     */
    Handler handler;
    private PictureLoader2 imageCache;
    private LayoutInflater inflater;
    private ArrayList items;
    private Bitmap placeholder;
    /**
     * Looked up from the application context; getView reads a per-game int from it keyed by
     * gameId.
     */
    private SettingsStore settingsStore;

    public GameListAdapter(Activity activity, PictureLoader2 imageCache) {
        this.imageCache = imageCache;
        this.context = activity;
        this.handler = new Handler();
        this.settingsStore = AppManager.getSettingsStore(activity.getApplicationContext());
        this.inflater = LayoutInflater.from(activity);
        // Decoded once and passed to every icon load.
        this.placeholder = DeviceHelper.decodeSampledBitmap(activity, R.drawable.center_topbar_white_bg_off);
    }

    private void loadImage(String url, ImageView imageView) {
        // An empty or null url, or a null cache, skips the load and leaves the icon as it is.
        if (!TextUtils.isEmpty(url) && this.imageCache != null) {
            this.imageCache.displayFit(url, imageView, 1000, this.placeholder, new GameImageCallback(this));
        }
    }

    public void setItems(ArrayList items2) {
        this.items = items2;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public Object getItem(int position) {
        return this.items == null ? Integer.valueOf(0) : (Serializable) this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public int getItemViewType(int position) {
        // Returns the game's type field, which must be 0 or 1 to match getViewTypeCount, since
        // getView builds a row only for those two values.
        return this.items == null ? 0 : ((GameInfo) this.items.get(position)).type;
    }

    public int getViewTypeCount() {
        // Two row layouts mean the list keeps separate recycle pools, so a reused view always
        // carries the holder fields of its own type.
        return 2;
    }

    public View getView(int position, View v, ViewGroup parent) {
        int type = getItemViewType(position);
        GameViewHolder holder = null;
        View view = v;
        // A fresh view is inflated for the row's type; a recycled one already holds the matching
        // holder in its tag, because the list only passes back views of the same type.
        if (v == null) {
            holder = new GameViewHolder();
            switch (type) {
                case 0:
                    view = this.inflater.inflate(R.layout.item_game, null);
                    holder.actionButton = (Button) view.findViewById(R.id.btnAttempt);
                    holder.icon = (ImageView) view.findViewById(R.id.ivGameIcon);
                    holder.title = (TextView) view.findViewById(R.id.tvGameName);
                    holder.status = (TextView) view.findViewById(R.id.tvGameStatus);
                    break;
                case 1:
                    view = this.inflater.inflate(R.layout.item_game_secition, null);
                    holder.title = (TextView) view.findViewById(R.id.tvGameName);
                    break;
            }
            view.setTag(holder);
        } else {
            holder = (GameViewHolder) view.getTag();
        }
        GameInfo game = (GameInfo) this.items.get(position);
        switch (type) {
            case 0:
                // A stored value of -1 shows the friend count line; any other value shows the
                // percentage line, so 73 reads "击败了全国73%的人".
                int progress = this.settingsStore.getIntValue(game.gameId);
                loadImage(game.iconUrl, holder.icon);
                holder.title.setText(game.name);
                if (progress == -1) {
                    holder.status.setText(Html.fromHtml("<font color=#646464>有</font><font color=#2e2eb>" + game.friendCount + "</font> <font color=#646464>位好友在玩</font>"));
                } else {
                    holder.status.setText(Html.fromHtml("<font color=#646464>击败了全国</font><font color=#ee3e5e>" + progress + "%</font> <font color=#646464>的人</font>"));
                }
                // The listener is replaced on every bind so a recycled row opens the game it
                // currently shows.
                holder.actionButton.setOnClickListener(new GameItemClickListener(this, game));
                break;
            case 1:
                // Section rows show only the name as their heading.
                holder.title.setText(game.name);
                break;
        }
        return view;
    }
}
