/*
 * Runs a search screen. onCreate sets the layout and then proceeds in order: it binds the input,
 * buttons and tag container, schedules focus 500 ms later, gets the RequestManager, wires the
 * close and search buttons, and fetches a tag list asynchronously. showResults turns a list of
 * strings into clickable TextViews in the TagsView. Each view carries its list index, so the
 * shared click listener can find its entry in tags. onPause hides the soft keyboard.
 */
package com.valtatix.tubar.views2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.common.TagsView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.account.RequestManager;

import java.util.ArrayList;

public class SearchView extends BaseActivity {

    private Button closeButton;
    private RequestManager requestManager;
    EditText editText;
    private Button searchButton;
    private TagsView tagsView;
    /**
     * Holds the list last passed to showResults; the index each tag view carries points into it.
     */
    ArrayList tags;
    Handler handler = new Handler();

    private void initManager() {
        requestManager = AppManager.getRequestManager(getApplicationContext());
    }

    /**
     * overridePendingTransition must follow startActivity so the slide-in animation applies to
     * this transition.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SearchView.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.new_page_left_in, R.anim.new_page_left_out);
    }

    /**
     * Each element is cast to CharSequence, so a list holding other types throws
     * ClassCastException. Views are appended and never cleared, so a second call adds more.
     */
    void showResults(ArrayList list) {
        this.tags = list;
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText((CharSequence) list.get(i));
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            // Backgrounds alternate by index: 0 and 2 use bg_1, while 1 and 3 use bg_2.
            if (i % 2 == 0) {
                textView.setBackgroundResource(R.drawable.search_tag_item_bg_1);
            } else {
                textView.setBackgroundResource(R.drawable.search_tag_item_bg_2);
            }
            tagsView.addView(textView);
            // HistoryItemClickListener can read this Integer tag to know which entry in tags was
            // tapped.
            textView.setTag(Integer.valueOf(i));
            textView.setOnClickListener(new HistoryItemClickListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initUnused() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // getCurrentFocus is null when no view has focus; otherwise its window token is used to
        // hide the keyboard.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initViews() {
        editText = (EditText) findViewById(R.id.search_input);
        searchButton = (Button)findViewById(R.id.search_button);
        tagsView = (TagsView) findViewById(R.id.history_tags);
        closeButton = (Button)findViewById(R.id.search_close_button);
        // Focus is requested half a second later through the runnable, not during onCreate.
        handler.postDelayed(new SearchViewFocusRunnable(this), 500);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(new SearchViewCloseClickListener(this));
        searchButton.setOnClickListener(new SearchButtonListener(this));
    }

    private void loadTags() {
        // SearchResultCallback2 receives the fetched list asynchronously.
        requestManager.fetchImportListAsync(new SearchResultCallback2(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_view);
        // initViews must precede bindListeners, which uses the buttons, and initManager must
        // precede loadTags, which uses requestManager.
        initViews();
        initManager();
        initUnused();
        bindListeners();
        loadTags();
    }
}
