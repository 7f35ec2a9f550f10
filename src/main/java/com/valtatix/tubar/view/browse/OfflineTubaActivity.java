/*
 * Lists the picture sets that LocalStore returns from getOfflineTubas, in a ListView whose header
 * shows how many there are. onCreate first clears the settings manager's offline-updated flag. It
 * then prepares the shared ImageLoader2 with two registered sizes, inflates the header and footer,
 * binds the back button and builds the adapter. The footer fills the screen only when the list is
 * empty. The loader is switched on and off under this activity's tag in onResume and onPause.
 */
package com.valtatix.tubar.view.browse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache.ImageLoader2;
import com.valtatix.tubar.manager.cache.ImageSize;
import com.valtatix.tubar.manager.local.LocalStore;
import com.valtatix.tubar.util.DisplayUtils;

import java.util.ArrayList;

/**
 * 本地离线图族列表
 */
public class OfflineTubaActivity extends BaseActivity {

	private LayoutInflater inflater;
	private ListView listView;
	private LinearLayout headerView;
	private LinearLayout footerView;

	private OfflineTubaAdapter adapter;

	private ImageLoader2 imageLoader;
	private Bitmap placeholderBitmap;
	/**
	 * Raw result of getOfflineTubas, which may be null; loadData treats null the same as an empty
	 * list.
	 */
	private ArrayList items;

	private TextView countText;
	private ImageView backButton;

	public Handler handler=new Handler();

	private void initViews(){

		this.inflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		backButton=(ImageView)findViewById(R.id.btn_back);
		listView=(ListView)findViewById(R.id.list);

		headerView=(LinearLayout)inflater.inflate(2130903109, null);

		footerView=(LinearLayout)inflater.inflate(2130903108,null);
		// The footer height is the screen height less 145 dp, converted with the density and
		// truncated. For example, 1920 px at density 3 gives 1920 - 435 = 1485 px.
		int height= (int) (getResources().getDisplayMetrics().heightPixels-(145*getResources().getDisplayMetrics().density));
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(
				getResources().getDisplayMetrics().widthPixels, height);
		footerView.setLayoutParams(param);

		// countText lives inside the inflated header, so it is looked up on headerView and not on
		// the activity layout.
		countText=(TextView)headerView.findViewById(R.id.tv_browse_result);

		// The header is added before loadData sets any adapter, which older ListView versions
		// require.
		listView.addHeaderView(headerView);
	}

	public static void start(Activity act){
		act.startActivity(new Intent(act,OfflineTubaActivity.class));
		act.overridePendingTransition(2130968576, 2130968577);
	}

	/**
	 * 初始化图片缓存
	 */
	private void initCache(){

		// Runs every time this screen is created, before the loader is set up.
		AppManager.getSettingManager(getApplicationContext()).setOfflineUpdated(false);
		
		imageLoader=ImageLoader2.getInstance(getApplicationContext(), "OfflineTubaActivity", ((TuBarApp)getApplication()).getMemoryCache());
		ImageSize size1=new ImageSize();
		int screen[]=DisplayUtils.getScreenSize(getApplicationContext());
		// Size 905 is a third of the width wide and 7/15 of the width high; size 904 is a third of
		// the width square. With a width of 1080 these give 360 x 504 and 360 x 360.
		size1.width=screen[0]/3;
		size1.height=screen[0]*7/15;
		ImageSize size2=new ImageSize();
		size2.width=screen[0]/3;
		size2.height=screen[0]/3;
		imageLoader.registerSize(905, size1);
		imageLoader.registerSize(904, size2);
		imageLoader.setActive("OfflineTubaActivity", true);
		// This bitmap is handed to the adapter as its default in loadData.
		placeholderBitmap=DisplayUtils.loadBitmap(OfflineTubaActivity.this, 2130837859);
	}

	private void loadData(){
		items=LocalStore.getInstance(getApplicationContext()).getOfflineTubas();

		// For a null or empty list, the adapter gets a fresh empty list and the count reads 0. The
		// footer-count check keeps repeat calls from adding the footer twice.
		if(items==null||items.size()==0){
			adapter=new OfflineTubaAdapter(OfflineTubaActivity.this, new ArrayList(), true);

			countText.setText("0");
			if(listView.getFooterViewsCount()<1){
				listView.addFooterView(footerView);
			}
		}
		else{
			// With items present, any footer is removed, so the filler never sits below real rows.
			adapter=new OfflineTubaAdapter(OfflineTubaActivity.this, items, true);
			countText.setText(items.size()+"");
			if(listView.getFooterViewsCount()>0){
				listView.removeFooterView(footerView);
			}
		}
		// A new adapter is built on every call, so the loader and default bitmap are set again
		// before it is attached.
		adapter.setImageLoader(imageLoader);
		adapter.setDefaultBitmap(placeholderBitmap);
		listView.setAdapter(adapter);
	}

	private void bindListeners(){
		backButton.setOnClickListener(new OfflineBackClick(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2130903056);

		initCache();

		initViews();

		bindListeners();

		loadData();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	protected void onPause() {

		super.onPause();
		if(imageLoader!=null){
			imageLoader.setActive("OfflineTubaActivity", false);
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		if(imageLoader!=null){
			imageLoader.setActive("OfflineTubaActivity", true);
		}

		// loadData assigns adapter in both of its branches during onCreate, so adapter is set
		// here. The refresh reuses the list read at creation and does not query LocalStore again.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onStop() {

		super.onStop();
	}
}
