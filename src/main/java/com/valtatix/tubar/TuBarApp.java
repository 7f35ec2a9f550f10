/*
 * Sets up the app process on creation. It records display and device data and loads the device id;
 * success of that load chains through StartupCallback and ConfigCallback into loadSettings. It
 * then creates the four picture folders on external storage, checks free space and starts a
 * background cache size scan. Static volatile fields hold the storage state shared with
 * CacheInitTask and CacheSizeTask. Toast helpers post work to a handler made in onCreate, so they
 * must not be called before onCreate has run.
 */
package com.valtatix.tubar;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.manager.cache2.CacheManager;
import com.valtatix.tubar.manager.cache.ImageConfig;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.sdk.wechat.WXSdkHelper;
import com.valtatix.tubar.util.DeviceHelper;
import com.valtatix.tubar.util.NetworkUtils;
import com.valtatix.tubar.util.StorageInfo;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.ArrayList;

public class TuBarApp extends Application {

	public static Context appContext;
	/**
	 * Byte total of the CACHE folder's files. startCacheScan resets it to 0, and CacheSizeTask
	 * adds to it on its own thread.
	 */
	public static volatile long cacheSize = 0L;
	/**
	 * CacheSizeTask clears this when a full pass ends; clearing it while a pass is running makes
	 * that pass stop early.
	 */
	public static volatile boolean cacheScanRunning = true;
	private ImageConfig screenSize;
	public static volatile boolean sdCardMounted = true;
	/**
	 * Set false in onCreate or by CacheSizeTask when free space minus cacheSize is under 10 MiB;
	 * CacheInitTask sets it back to true.
	 */
	public static volatile boolean sdCardSpaceOk = true;
	public static volatile boolean sdCardChecked = false;
	/**
	 * Filled only when storage is mounted in onCreate, in the order CACHE, OFFLINE, DAYPIC, ADS;
	 * otherwise it stays null.
	 */
	public static String[] cacheDirs;
	public static volatile int pendingCount = 0;
	public static volatile int pendingTotal = 0;
	public static volatile int lastPendingTotal = 0;
	public static volatile int loadState = 1;
	private int activeCount = 0;
	private boolean started = false;
	private boolean startupDone = false;
	public boolean forceRefresh = false;
	private int errorCount = 0;
	private boolean photoSyncing = false;
	private boolean photoSynchronized = false;
	private boolean adsLoaded = false;
	private boolean updateChecked = false;
	private static TuBarApp instance;
	/**
	 * Created in onCreate, so posted toast tasks run on the thread that created the application,
	 * and the field is null until then.
	 */
	private Handler mainHandler;
	public static String deviceInfo = "";
	public static int cpuCount = 1;
	private ArrayList pictureList;
	private ArrayList extraList;

	/**
	 * Only on mounted storage is cacheSize zeroed and a scan thread started. Otherwise
	 * sdCardMounted is set false and no scan runs.
	 */
	public static void startCacheScan() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			cacheSize = 0;
			File directory = Environment.getExternalStorageDirectory();
			String sdcardPath = directory.getPath();
			scanCacheDir(sdcardPath, directory);
		} else {
			sdCardMounted = false;
		}
	}

	public static void scanCacheDir(String sdcardPath, File directory) {
		// Each call starts a new thread; two scans that overlap both add into the same cacheSize.
		new Thread(new CacheSizeTask(sdcardPath, directory)).start();
	}

	/**
	 * Collects the .tmp files lying directly in the four picture folders, then deletes each one
	 * that still exists and is writable. Subfolders are not searched, and a missing folder is
	 * skipped. Nothing happens when storage is not mounted.
	 */
	public static void deleteTempFiles() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {

			ArrayList<File> deletes = new ArrayList<File>();
			File sdcardDir = Environment.getExternalStorageDirectory();
			String sdcardPath = sdcardDir.getPath();
			File cacheDir = new File(sdcardPath, "/TubarPicture/CACHE/");
			File offlineDir = new File(sdcardPath, "/TubarPicture/OFFLINE/");
			File daypicDir = new File(sdcardPath, "/TubarPicture/DAYPIC/");
			File advertDir = new File(sdcardPath, "/TubarPicture/ADS/");
			File[] cacheFiles = cacheDir.listFiles();
			// listFiles returns null for a missing or unreadable folder, so the loop is skipped
			// instead of failing.
			if (cacheFiles != null)
			for (File f : cacheFiles) {
				if (f.getName().endsWith(".tmp")) {
					deletes.add(f);
				}
			}
			cacheFiles = offlineDir.listFiles();
			if (cacheFiles != null)
			for (File f : cacheFiles) {
				if (f.getName().endsWith(".tmp")) {
					deletes.add(f);
				}
			}
			cacheFiles = daypicDir.listFiles();
			if (cacheFiles != null)
			for (File f : cacheFiles) {
				if (f.getName().endsWith(".tmp")) {
					deletes.add(f);
				}
			}
			cacheFiles = advertDir.listFiles();
			if (cacheFiles != null)
			for (File f : cacheFiles) {
				if (f.getName().endsWith(".tmp")) {
					deletes.add(f);
				}
			}
			// Files are gathered from all folders first and deleted in one pass afterwards; a
			// failed delete is ignored.
			for (File f : deletes) {
				if (f.exists() && f.canWrite()) {
					f.delete();
				}
			}
			deletes.clear();
		}
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static TuBarApp getInstance() {
		return instance;
	}

	/**
	 * The ad counts are read before the sync starts: how many ads may show, and the slot of the
	 * first. lastPendingTotal starts equal to that slot and serves as the ad interval.
	 */
	final void loadSettings() {
		pendingCount = AppManager.getStatsManager(
				getApplicationContext()).getMaxAdsShow();
		pendingTotal = AppManager.getStatsManager(
				getApplicationContext()).getIntervalAdPre();
		lastPendingTotal = pendingTotal;
		// Every reload puts loadState back to 1 before the ad caching starts.
		loadState = 1;
		AppManager.getSyncManager(getApplicationContext()).cacheAds();
	}

	/**
	 * Stores density, size and dpi in AppConfig, always with width as the shorter side. For
	 * example, a 1920x1080 landscape reading becomes width 1080, height 1920, and the resolution
	 * string "1080x1920".
	 */
	private void initDisplayMetrics() {
		// 初始化屏幕的像素和密度参数
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager manager = (WindowManager) getApplicationContext()
				.getSystemService(WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		display.getMetrics(metrics);
		AppConfig.density = metrics.density;
		AppConfig.screenWidth = metrics.widthPixels;
		AppConfig.screenHeight = metrics.heightPixels;
		deviceInfo = DeviceHelper.getCpuBogoMips();

		// When this test passes, the inner test is always true as well, so the two sides are
		// simply swapped.
		if (AppConfig.screenWidth > AppConfig.screenHeight) {
			int v = AppConfig.screenWidth;
			AppConfig.screenWidth = AppConfig.screenHeight;
			if (AppConfig.screenHeight < v) {
				AppConfig.screenHeight = v;
			}
		}
		AppConfig.densityDpi = metrics.densityDpi;
		DeviceHelper.getInstance().getDeviceImei(getApplicationContext());
		AppConfig.screenResolution = AppConfig.screenWidth + "x"
				+ AppConfig.screenHeight;
		// The diagonal in pixels is divided by 160 × density. For example, 1080x1920 at density
		// 3.0 gives about 2202.9 / 480 ≈ 4.59.
		AppConfig.screenInches = Math.sqrt(Math.pow(metrics.widthPixels, 2)
				+ Math.pow(metrics.heightPixels, 2))
				/ (160 * metrics.density);
	}

	public ArrayList getExtraList() {
		return extraList;
	}

	public void setCurrentPage(int page) {
		currentPage = page;
	}

	/**
	 * The toast helpers only queue a task on mainHandler, so they can be called from background
	 * threads; the view is built later on the handler's thread.
	 */
	public void showResourceToast(int resId, int resIcon) {
		IconResourceToast toast = new IconResourceToast(this, resId, resIcon);
		mainHandler.post(toast);
	}

	public void showToast(String string) {
		TextToast toast = new TextToast(this, string);
		mainHandler.post(toast);
	}

	public void showIconToast(String string, int resIcon) {
		IconTextToast toast = new IconTextToast(this, string, resIcon);
		mainHandler.post(toast);
	}

	/**
	 * Computed once and cached, so later rotation does not change it. The larger side becomes
	 * height, and a square screen takes the else branch with both sides equal.
	 */
	public ImageConfig getScreenSize() {
		if (screenSize == null) {
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager manager = (WindowManager) getApplicationContext()
					.getSystemService(WINDOW_SERVICE);
			Display display = manager.getDefaultDisplay();
			display.getMetrics(metrics);
			int h = metrics.heightPixels;
			int w = metrics.widthPixels;
			screenSize = new ImageConfig();
			if (h > w) {
				screenSize.height = h;
				screenSize.width = w;
			} else {
				screenSize.height = w;
				screenSize.width = h;
			}
		}
		return screenSize;
	}

	public void showMessageToast(int messageId) {
		ResourceToast toast = new ResourceToast(this, messageId);
		mainHandler.post(toast);
	}

	/**
	 * Relies on the static appContext, which onCreate sets.
	 */
	public boolean isNetworkConnected() {
		return NetworkUtils.isNetworkAvailable(this.appContext);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored first so that getInstance returns this object to any code that runs during or
		// after the rest of startup.
		instance = this;

		String state;
		cpuCount = Runtime.getRuntime().availableProcessors();

		TCAgent.init(this);
		mainHandler = new Handler();

		TCAgent.setReportUncaughtExceptions(true);

		appContext = getApplicationContext();
		CacheManager.getInstance(getApplicationContext());

		AppConfig.heapClassMb = DeviceHelper
				.getHeapClassMb(getApplicationContext());

		initDisplayMetrics();

		DeviceHelper.getInstance().savePhoneInfo(getApplicationContext());
		// On success, StartupCallback registers a ConfigCallback, whose result triggers
		// loadSettings; failure leaves settings unloaded.
		AppManager.getSyncManager(getApplicationContext()).loadDid(
				new StartupCallback(this));
		WXSdkHelper.init(getApplicationContext());

		state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			File directory = Environment.getExternalStorageDirectory();
			String sdcardPath = directory.getPath();
			File cacheDir = new File(sdcardPath, "/TubarPicture/CACHE/");
			File offlineDir = new File(sdcardPath, "/TubarPicture/OFFLINE/");
			File daypicDir = new File(sdcardPath, "/TubarPicture/DAYPIC/");
			File advertDir = new File(sdcardPath, "/TubarPicture/ADS/");

			// Paths are recorded before the folders are created, whether or not mkdirs succeeds.
			cacheDirs = new String[4];
			cacheDirs[0] = cacheDir.getPath();
			cacheDirs[1] = offlineDir.getPath();
			cacheDirs[2] = daypicDir.getPath();
			cacheDirs[3] = advertDir.getPath();

			if (!offlineDir.exists()) {
				offlineDir.mkdirs();
			}
			if (!daypicDir.exists()) {
				daypicDir.mkdirs();
			}
			if (!advertDir.exists()) {
				advertDir.mkdirs();
			}
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
			// Here cacheSize still holds whatever the static field holds, which is 0 on a fresh
			// process, so this mainly tests for 10 MiB of free space.
			long available = StorageInfo.availableSpace(directory);
			if (available - cacheSize < 10485760L) {
				sdCardSpaceOk = false;
			}
			// The scan starts only when storage is mounted and space is sufficient; each of the
			// other cases shows a long toast instead.
			if (!sdCardMounted) {
				Toast.makeText(getApplicationContext(), "对不起!没有SD卡不能使用,请插入SD卡。",
						Toast.LENGTH_LONG).show();
			} else {
				if (!sdCardSpaceOk) {
					Toast.makeText(getApplicationContext(),
							"对不起!SD卡剩余容量不足,请清理文件后使用!", Toast.LENGTH_LONG)
							.show();
				} else {
					// CacheInitTask resets the flags and then starts CacheSizeTask, so the scan
					// uses a second thread.
					CacheInitTask task = new CacheInitTask(this);
					new Thread(task).start();
				}
			}
		} else {
			Toast.makeText(getApplicationContext(), "对不起!没有SD卡不能使用,请插入SD卡。",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	/**
	 * The old list is emptied in place before being replaced. Each element must be a Post, or the
	 * cast fails. Each one is passed through Post.copyFrom into a new Post before being stored. A
	 * null argument leaves the stored list null.
	 */
	public synchronized void setPictureList(ArrayList list) {
		if (pictureList != null) {
			pictureList.clear();
		}
		if (list != null) {
			pictureList = new ArrayList();
			for (int i = 0, j = list.size(); i < j; i++) {
				Post pc = (Post) list.get(i);
				Post p = new Post();
				Post.copyFrom(pc, p);
				pictureList.add(p);
			}
		} else {
			pictureList = null;
		}
	}

	public void setExtraList(ArrayList list) {
		extraList = list;
	}

	/**
	 * Returns a list built from new Post objects made with Post.copyFrom, then empties and drops
	 * the stored list. A second call, or a call with nothing stored, returns an empty list, never
	 * null.
	 */
	public ArrayList takePictureList() {
		ArrayList pc = new ArrayList();
		if (pictureList != null) {
			for (int i = 0, j = pictureList.size(); i < j; i++) {
				Post p = (Post) pictureList.get(i);
				Post c = new Post();
				Post.copyFrom(p, c);
				pc.add(c);
			}
			pictureList.clear();
			pictureList = null;
		}
		return pc;
	}

	private boolean loaded = false;

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public int getActiveCount() {
		return activeCount;
	}

	public void incrementActiveCount() {
		activeCount++;
	}

	/**
	 * The count stops at zero, so an extra decrement leaves it at 0.
	 */
	public void decrementActiveCount() {
		if (activeCount > 0) {
			activeCount--;
		}
	}

	public void resetActiveCount() {
		activeCount = 0;
	}

	/**
	 * Stays -1 until setCurrentPage is called.
	 */
	public int currentPage = -1;

	public int getCurrentPage() {
		return currentPage;
	}

}
