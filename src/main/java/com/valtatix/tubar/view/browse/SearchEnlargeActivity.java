/*
 * Pager that steps through the picture list held by TuBarApp. It opens either in single mode
 * (startSinglePic) or for a result (startForResult, request code 200). loadIntent reads the
 * keyword and start position and takes the shared list. Outside single mode, with at least two
 * pictures, it appends a placeholder item and keeps the last real picture as lastItem, the anchor
 * that loadDetail passes to searchPictures. Pages register one controller per item, and
 * switchController deactivates the previous item's controller before activating the next. On
 * leaving, the placeholder is stripped and the list is stored back into TuBarApp.
 */
package com.valtatix.tubar.view.browse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseActivity;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache.ImageCache;
import com.valtatix.tubar.manager.cache.ImageLoader2;
import com.valtatix.tubar.manager.cache.ImageSize;
import com.valtatix.tubar.manager.pager.PagerItemController;
import com.valtatix.tubar.manager.service.ShareSdkHelper;
import com.valtatix.tubar.model.PictureModel;
import com.valtatix.tubar.util.DisplayUtils;
import com.valtatix.tubar.view.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索关键词 图片联播 放大图片
 */
public class SearchEnlargeActivity extends BaseActivity {

	private ViewPager pager;
	private ImageView backButton;
	private ImageView shareButton;

	private TextView titleText;

	LinearLayout bottomBar;
	private TextView prevText;
	private TextView nextText;
	PicPagerAdapter pagerAdapter;

	private TextView countText;

	//图片Bitmap缓存
	public ImageCache imageCache;
	public ImageLoader2 thumbnailCache;
	/**
	 * Static, so the bitmap is shared by every instance; initCaches loads it only while it is
	 * still null.
	 */
	public static Bitmap defaultBitmap;

	//占位项
	PictureModel placeholderItem;
	/**
	 * The last real picture, taken just before the placeholder. It is null in single mode or when
	 * the list has fewer than two pictures.
	 */
	PictureModel lastItem;

	//图片集合
	ArrayList picList;
	ArrayList selectedList;
	/**
	 * Maps each PictureModel to its page controller. The map is created on the first addController
	 * call and stays null until then.
	 */
	private HashMap itemControllers;
	private PictureModel currentItem;
	//搜索关键词
	private String searchKey="";

	boolean loading=false;
	int currentIndex=0;

	//上个页面选中的位置
	int startPosition=0;

	boolean dragging=false;
	boolean loadingMore=false;


	//页面是否已停止
	boolean stopped=false;

	Handler handler=new Handler();

	//是否是单图模式
	boolean singlePicMode=false;
	//单图模式启动源
	String fromTag="";

	/**
	 * 显示指定位置的图片
	 * @param index
	 */
	private void showPicAt(final int index){

		// A null list or an index past the end is ignored. The last index, the placeholder when
		// one was appended, switches after 300 ms through ShowLastItemTask. For example, with 10
		// pictures plus the placeholder, index 10 is delayed while 0 to 9 switch at once.
		if(picList!=null&&index<picList.size()){

			final PictureModel returnItem=(PictureModel) picList.get(index);

			//如果是最后一格，延迟处理
			if(index==picList.size()-1){
				handler.postDelayed(new ShowLastItemTask(this, returnItem),300);
			}
			else{
				switchController(returnItem);
			}
		}
	}

	/**
	 * Single mode appends no placeholder, and pressing back then starts MainActivity.
	 */
	public static void startSinglePic(int startPostion,String keyword,Activity act){

		Intent intent=new Intent(act,SearchEnlargeActivity.class);
		intent.putExtra("PIC_LIST_POSTION_TAG", startPostion);
		intent.putExtra("SEARCH_TAG", keyword);
		intent.putExtra("SINGLE_PIC_LEY", true);

		act.startActivity(intent);
	}

	/**
	 * Request code 200 is also the result code that onBackPressed sets.
	 */
	public static void startForResult(Activity act,int startPostion,String keyword){

		Intent intent=new Intent(act,SearchEnlargeActivity.class);
		intent.putExtra("PIC_LIST_POSTION_TAG", startPostion);
		intent.putExtra("SEARCH_TAG", keyword);
		intent.putExtra("SINGLE_PIC_LEY", false);

		act.startActivityForResult(intent,200);
	}

	/**
	 * 初始化视图与选中列表
	 */
	private void initState(){

		findViews();
		selectedList=new ArrayList();
	}

	private void goMain(int type){

		startActivity(new Intent(this,MainActivity.class));
		finish();
	}

	/**
	 * 切换当前显示项
	 * @param item
	 */
	private void switchController(PictureModel item){

		// If item is null or no controller has registered yet, nothing changes, including
		// currentItem.
		if(itemControllers!=null&&item!=null){

			// Selecting the current item again skips deactivation, so its controller is only
			// activated again.
			if(currentItem!=null&&currentItem!=item){

				PagerItemController lastController=(PagerItemController) itemControllers.get(currentItem);
				if(lastController!=null){
					lastController.deactivate();
				}
			}

			PagerItemController curController=(PagerItemController) itemControllers.get(item);
			if(curController!=null){
				curController.activate();
			}

			// currentItem moves even when the item has no controller, so the next switch looks up
			// this item as the previous one.
			currentItem=item;
		}
	}

	static void access$1200(SearchEnlargeActivity activity, int index){
		activity.showPicAt(index);
	}

	static void access$1300(SearchEnlargeActivity activity, PictureModel item){
		activity.switchController(item);
	}

	/**
	 * 初始化图片缓存
	 */
	private void initCaches(){

		// Size 500 is the full screen. Size 501 is a seventh of the width by a fifth of the width,
		// so a width of 1080 gives 154 x 216.
		imageCache=ImageCache.getInstance(getApplicationContext(),"SearchEnlargeActivity", ((TuBarApp)getApplication()).getMemoryCache());
		ImageSize size1=new ImageSize();
		int[] screen=DisplayUtils.getScreenSize(getApplicationContext());
		size1.width=screen[0];
		size1.height=screen[1];
		imageCache.registerSize(500, size1);
		ImageSize size2=new ImageSize();
		size2.width=screen[0]/7;
		size2.height=screen[0]/5;
		imageCache.registerSize(501, size2);

		if(defaultBitmap==null){
			defaultBitmap=DisplayUtils.loadBitmap(getApplicationContext(), 2130837611);
		}
		imageCache.setActive("SearchEnlargeActivity", true);

		// A second loader under the same tag, for fixed 100 x 100 center-cropped images and 200 x
		// 200 images with corner radius 12.
		thumbnailCache=ImageLoader2.getInstance(getApplicationContext(), "SearchEnlargeActivity", ((TuBarApp)getApplication()).getMemoryCache());
		ImageSize size3=new ImageSize();
		size3.width=100;
		size3.height=100;
		size3.centerCrop=true;
		thumbnailCache.registerSize(910, size3);
		ImageSize size4=new ImageSize();
		size4.width=200;
		size4.height=200;
		size4.cornerRadius=12;
		thumbnailCache.registerSize(1002, size4);
	}

	/**
	 * 按结果类型显示提示
	 * @param showType
	 */
	final void handleResult(int showType){

		// Cases 0 and 1 only show a toast. Case 2 also removes the placeholder and refreshes the
		// pager, so the extra page disappears. Any other value does nothing.
		switch(showType){

		case 0:
			TuBarApp.getInstance().showToast(2131361795);
			break;

		case 1:
			TuBarApp.getInstance().showToast(2131361798);
			break;

		case 2:
			TuBarApp.getInstance().showToast(2131361815);
			if(picList.contains(placeholderItem)){
				picList.remove(placeholderItem);
			}
			pagerAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	private void findViews(){

		backButton=(ImageView)findViewById(R.id.btn_back);
		titleText=(TextView)findViewById(R.id.tv_action_bar_title);
		prevText=(TextView)findViewById(R.id.tv_prev);
		nextText=(TextView)findViewById(R.id.tv_next);
		shareButton=(ImageView)findViewById(R.id.iv_share);
		bottomBar=(LinearLayout)findViewById(R.id.layout_bottom_bar);
		countText=(TextView)findViewById(R.id.tv_pic_position);
		pager=(ViewPager)findViewById(R.id.view_pager1);
	}

	/**
	 * 加载上个页面传入的参数
	 */
	private void loadIntent(){

		placeholderItem=new PictureModel();
		picList=new ArrayList();
		lastItem=null;
		startPosition=0;

		Intent intent=getIntent();

		if(intent!=null){

			// fromTag and searchKey both come from SEARCH_TAG; onBackPressed later compares
			// fromTag with "UserPresentActivity".
			fromTag=getIntent().getExtras().getString("SEARCH_TAG");

			searchKey=intent.getStringExtra("SEARCH_TAG");

			// -1 means no position was given; the pager then stays on its first page and no scroll
			// task is posted.
			startPosition=intent.getIntExtra("PIC_LIST_POSTION_TAG", -1);

			singlePicMode=intent.getBooleanExtra("SINGLE_PIC_LEY", false);

			pager.setVisibility(View.VISIBLE);

			picList=((TuBarApp)getApplication()).getPictureList();
			if(picList==null){
				picList=new ArrayList();
			}

			if(!singlePicMode){
				// With two or more pictures a placeholder page is appended, and lastItem becomes
				// the entry just before it. For example, 5 pictures become 6 entries and lastItem
				// is the one at index 4.
				if(2<=picList.size()){
					picList.add(placeholderItem);
					lastItem=(PictureModel) picList.get(picList.size()-2);
				}
			}

			// The adapter is created after the placeholder is added, so its page count includes
			// that page.
			pagerAdapter=new PicPagerAdapter(SearchEnlargeActivity.this, getSupportFragmentManager());
			pager.setAdapter(pagerAdapter);

			if(startPosition!=-1){
				// The pager jumps straight to the start position, then ScrollToStartTask runs 300
				// ms later.
				pager.setCurrentItem(startPosition);
				handler.postDelayed(new ScrollToStartTask(this), 300);
			}
		}
	}

	static void access$1800(SearchEnlargeActivity activity, int type){
		activity.goMain(type);
	}

	private void bindListeners(){

		titleText.setOnClickListener(new TitleClick(this));
		prevText.setOnClickListener(new PrevClick(this));
		nextText.setOnClickListener(new NextClick(this));
		shareButton.setOnClickListener(new ShareClick(this));
		countText.setOnClickListener(new CountClick(this));

		pager.setOnPageChangeListener(new PageChangeListener(this));

		backButton.setOnClickListener(new BackButtonClick(this));
	}

	/**
	 * 按关键词加载图片
	 */
	final void loadDetail(){

		// Passes lastItem as the anchor, a count of 18, the size string 100*100 and
		// AppConfig.WALL_SQUARE. Results return through DetailLoadCallback.
		AppManager.getAccountManager(getApplicationContext()).searchPictures(searchKey,
				lastItem, 18,"100*100",AppConfig.WALL_SQUARE, new DetailLoadCallback(this));
	}

	/**
	 * 保存图片列表并跳转到TouchPagerActivity2
	 */
	public void finishWithResult(){

		// The placeholder is removed before the list is stored, so TouchPagerActivity2 sees only
		// real pictures.
		if(picList!=null){
			if(picList.contains(placeholderItem)){
				picList.remove(placeholderItem);
			}

			((TuBarApp)getApplication()).setPictureList(picList);
		}

		TouchPagerActivity2.start(this,startPosition,searchKey,singlePicMode);
		finish();
	}

	public void removeController(PictureModel item){

		if(itemControllers!=null){

			if(itemControllers.containsKey(item)){
				itemControllers.remove(item);
			}
		}
	}

	public void addController(PictureModel item,PagerItemController controller){

		if(itemControllers==null){
			itemControllers=new HashMap();
		}

		// An item that already has a controller keeps the first one; later adds for it are ignored
		// until removeController drops it.
		if(!itemControllers.containsKey(item)){
			itemControllers.put(item, controller);
		}
	}

	@Override
	public void onBackPressed(){

		// In single mode every branch starts MainActivity and finishes. Control still falls
		// through to the back-stack check and super.onBackPressed below.
		if(singlePicMode){
			if(fromTag.equals("UserPresentActivity")){
				if(AppManager.getUserManager(getApplicationContext()).isLoggedIn()){
					goMain(0);
				}
				else{
					goMain(1);
				}
			}else{
				startActivity(new Intent(this,MainActivity.class));
				finish();
			}
		}

		// The list is restored only when the fragment back stack is empty: the placeholder is
		// removed, the list is stored in TuBarApp, result 200 is set, and picList is then cleared.
		if(getSupportFragmentManager().getBackStackEntryCount()<1){

			if(picList!=null){
				if(picList.contains(placeholderItem)){
					picList.remove(placeholderItem);
				}
				((TuBarApp)getApplication()).setPictureList(picList);
			}
			picList=null;
			setResult(200);
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Volume keys adjust the media stream while this screen is showing.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// With pan mode, the soft keyboard pans the window instead of resizing it.
		super.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(2130903060);

		initCaches();

		initState();

		loadIntent();

		bindListeners();

		stopped=false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ShareSdkHelper.getInstance().stop();
	}

	@Override
	protected void onResume() {
		super.onResume();

		stopped=false;

		if(imageCache!=null){
			imageCache.setActive("SearchEnlargeActivity", true);
		}
		if(thumbnailCache!=null){
			thumbnailCache.setActive("SearchEnlargeActivity", true);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onStart() {

		super.onStart();

		stopped=false;
	}

	@Override
	protected void onStop() {
		// stopped is set before the caches are paused; onStart and onResume set it back to false.
		stopped=true;

		if(imageCache!=null){
			imageCache.setActive("SearchEnlargeActivity", false);
		}
		if(thumbnailCache!=null){
			thumbnailCache.setActive("SearchEnlargeActivity", false);
		}
		super.onStop();
	}

}
