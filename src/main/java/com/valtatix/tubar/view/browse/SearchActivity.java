/*
 * Search screen with a text input, a search button and a tag cloud. onCreate looks up the views
 * and schedules ShowKeyboardTask for 500 ms later. It then gets AccountManager2, binds the back
 * and search buttons and requests tags through SearchLoadedCallback. showTags turns each tag into
 * a styled TextView inside the TagsView. onPause hides the soft keyboard whenever a view has
 * focus.
 */
package com.valtatix.tubar.view.browse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.common.TagsView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.service.AccountManager2;

import java.util.ArrayList;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {

	private ImageView backButton;
	private Button searchButton;
	EditText searchInput;
	private TagsView tagsView;
	private AccountManager2 searchManager;
	/**
	 * Holds the list last passed to showTags. Each tag view stores its index into this list as its
	 * tag.
	 */
	ArrayList tags;

	Handler handler=new Handler();

	private void initManager(){

		searchManager= AppManager.getAccountManager(getApplicationContext());
	}
	public static void start(Activity act){
		act.startActivity(new Intent(act,SearchActivity.class));
		act.overridePendingTransition(2130968576, 2130968577);
	}

	/**
	 * Package-level entry point that forwards to the private showTags.
	 */
	static void access$700(SearchActivity activity, ArrayList list){
		activity.showTags(list);
	}

	private void showTags(ArrayList tags){

		this.tags=tags;

		// Views are appended to tagsView and never cleared, so each call adds one view per entry.
		for(int i=0;i<tags.size();i++){
			TextView itemButton=new TextView(this);
			itemButton.setText((CharSequence) tags.get(i));

			itemButton.setTextSize((float) 16.0);
			itemButton.setGravity(Gravity.CENTER);  
			itemButton.setTextColor(Color.WHITE);
			// Tags alternate between two backgrounds by position: even indexes use one drawable
			// and odd indexes the other.
			if(i%2==0){
				itemButton.setBackgroundResource(2130837960);
			}else{
				itemButton.setBackgroundResource(2130837962);
			}
			tagsView.addView(itemButton);
			// The index stored here is what lets the shared TagClick listener map a clicked view
			// back to its entry in tags.
			itemButton.setTag(i);
			itemButton.setOnClickListener(new TagClick(this));
		}
	}

	private void findViews(){

		searchInput=(EditText)findViewById(R.id.et_input_name);
		searchButton=(Button)findViewById(R.id.btn_search);
		tagsView=(TagsView)findViewById(R.id.view_tags);

		backButton=(ImageView)findViewById(R.id.btn_back);

		// Posting the task delays it, so ShowKeyboardTask runs after onCreate returns instead of
		// during it.
		handler.postDelayed(new ShowKeyboardTask(this), 500);
	}

	private void setupEmpty(){
	}

	private void bindListeners(){
		backButton.setOnClickListener(new SearchBackClick(this));
		searchButton.setOnClickListener(new SearchButtonClick(this));
	}

	private void loadHistory(){
		// The tags come back through SearchLoadedCallback, which is built with this activity.
		searchManager.loadTags(new SearchLoadedCallback(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		setContentView(2130903165);
		findViews();
		initManager();
		setupEmpty();
		bindListeners();

		loadHistory();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// getCurrentFocus may be null, and hiding the keyboard needs its window token.
		if(getCurrentFocus()!=null){
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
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
}
