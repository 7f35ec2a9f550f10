/*
 * Static Android helpers covering several areas: memory-aware bitmap decoding, recursive detaching
 * of drawables from view trees, text and date formatting, a plain HTTP GET that returns a JSON
 * list, network and package queries, a notification sound copied from assets, an external-storage
 * cache directory check, and device identity values kept in shared preferences. Most members are
 * static; the instance methods, including the device-id chain in getDeviceImei, are reached
 * through the single enum constant. The recycle methods dispatch on view type and call each other
 * recursively, and any view tagged "UNCLEAR" is skipped together with its subtree. readStream and
 * decodeSampledBitmap are both static synchronized, so they share the class lock.
 */
package com.valtatix.tubar.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.crypt.codec.util.UrlEncryptUtil;
import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BannerView;
import com.valtatix.tubar.common.HorizontalListView;
import com.valtatix.tubar.manager.AppManager;
import com.valtatix.tubar.model.UserProfile;
import com.valtatix.tubar.views2.LoadingActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import lombok.SneakyThrows;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public enum DeviceHelper {
	/**
	 * Sole enum constant that getInstance returns; it carries the non-static helpers such as
	 * getChannelName, getVersionCode and getDeviceImei.
	 */
	INSTANCE;
	
    public static boolean enabled = true;
	HashMap cache = new HashMap<>();

	/**
	 * Halves what remains of the VM max heap after subtracting native heap bytes already
	 * allocated. For example, a 256 MB max heap with 56 MB of native allocations gives (256 - 56)
	 * >> 1 = 100 MB.
	 */
	public static long getMemoryBudget (){
		Runtime rt = Runtime.getRuntime();
		long maxMemory = rt.maxMemory();
		long nativeHeapSize = Debug.getNativeHeapAllocatedSize();
		
		return (maxMemory - nativeHeapSize) >> 1;
	}
	
	/**
	 * Uncompressed size at 2 bytes per pixel for RGB_565 and 4 bytes for every other config, so
	 * ALPHA_8 is also counted as 4. For example, 1080x1920 gives 8,294,400 bytes at 4 bytes per
	 * pixel or 4,147,200 at RGB_565.
	 */
	public static long estimateBitmapSize (long width, long height, Bitmap.Config config){
		int bytePerPixel = 4;
		if (config==Bitmap.Config.RGB_565){
			bytePerPixel = 2;
		}
		return width * height * bytePerPixel;
	}
	
	/**
	 * Parses the manifest of an APK file on disk without installing it, and fills in its activity
	 * list because GET_ACTIVITIES is passed.
	 */
	public static PackageInfo getArchivePackageInfo(Context context, String archivePath) {
		return context.getPackageManager().getPackageArchiveInfo(archivePath, PackageManager.GET_ACTIVITIES);
	}
	
	/**
	 * Decodes in two passes: the first pass reads only the dimensions, then a sample size is
	 * chosen and the pixels are decoded. Because the method is static synchronized, it never runs
	 * at the same time as readStream or as another decode.
	 */
	public static synchronized Bitmap decodeSampledBitmap (Context context, int resId){
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeResource only fills outWidth and outHeight and
		// allocates no pixels.
		options.inJustDecodeBounds = true;
		
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		
		int imageHeight = options.outHeight;
		int imageWidth = options.outWidth;
		
		int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
	    // Subsampling applies only when the image is larger than the screen in at least one
	    // dimension. Otherwise inSampleSize keeps its default, which BitmapFactory treats as 1.
	    if (imageHeight > context.getResources().getDisplayMetrics().heightPixels || imageWidth > context.getResources().getDisplayMetrics().widthPixels){ 	
	    	// Wider-than-tall images use the height ratio and others use the width ratio. For
	    	// example, a 4000x3000 image on a 1080x1920 screen gives round(3000 / 1920) = 2.
	    	if (imageWidth> imageHeight){
	    		options.inSampleSize = Math.round((float)imageHeight/ (float)screenHeight );
	    	} else{
	    		options.inSampleSize = Math.round((float)imageWidth / (float) screenWidth);
	    	}
	    	
	        // Keeps raising the sample size until the decoded pixel count is at most twice the
	        // screen's pixel count. For example, 12,000,000 pixels against a cap of 2 x 2,073,600
	        // = 4,147,200 stops at size 2, since 12,000,000 / 4 = 3,000,000.
	        final float totalPixels = imageWidth * imageHeight;  
	        final float totalReqPixelsCap = screenHeight * screenWidth * 2;  
	  
	        while (totalPixels / (options.inSampleSize * options.inSampleSize) > totalReqPixelsCap) {  
	        	options.inSampleSize++;  
	        }  
	    }  
		Bitmap bitmap = null;
		// RGB_565 drops alpha and halves memory compared with ARGB_8888.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inJustDecodeBounds = false;
	    try { 
	    	bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);	    
	    } catch (Error error){
	    	Runtime.getRuntime().runFinalization();
	        try {  
	            Thread.sleep(600);  
	        } catch (InterruptedException e) {  
	            e.printStackTrace();  
	        } 
	        options.inSampleSize++;  
	        options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inJustDecodeBounds = false;
	    	try {  
	            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);  
	        } catch (Error error2) {  
	            Runtime.getRuntime().runFinalization();  
	            try {  
	                Thread.sleep(600);  
	                
	            } catch (InterruptedException e) {  
	                e.printStackTrace();  
	            } 
	            // After a second failure, the fixed in_grid_bg drawable is decoded instead with
	            // sample size 1. If that decode also fails, the Error leaves the method.
	            options.inSampleSize = 1;
	            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.in_grid_bg, options);
	        }  
	    }  
		return bitmap;
	}
	
	/**
	 * Values above 99,999 are shown as a count of ten-thousands. For example, 123456 gives (23456
	 * / 10000) + 10 = 12. Smaller values, including negatives, keep their digits. Both branches
	 * start with a space.
	 */
	public static String formatCount(int count) {
		String result;
		if (99999 < count) {
			int tenThousands = (count - 100000) / 10000;
			result = " " + (tenThousands + 10) + "";
		} else {
			result = " " + count;
		}
		return result;
	}
	
	/**
	 * Builds a new formatter on each call because SimpleDateFormat is not thread-safe. English
	 * names and GMT keep the output independent of device settings; for example, 0 gives "Thu Jan
	 * 01 00:00:00 +0000 1970".
	 */
	public static String formatGmtDate(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(new Date(millis));
	}
	
	/**
	 * Same output as formatGmtDate.
	 */
	public static String formatHttpDate(long millis) {
		return formatGmtDate(millis);
	}

	/**
	 * Alias of decodeSampledBitmap, so it shares the same class lock.
	 */
	public static Bitmap loadBitmap(Context context, int resId) {
		return decodeSampledBitmap(context, resId);
	}

	public static void releaseListView(ListView list) {
		recycleListView(list);
	}

	public static void releaseImageView(ImageView imageView) {
		recycleImageView(imageView);
	}

	/**
	 * Minutes are not folded into hours. For example, 3,725,000 ms gives "62:05" and 65,000 ms
	 * gives "01:05"; each part below 10 is zero-padded.
	 */
	public static String formatDuration(long millis) {
		long minutes = millis / 60000L;
		long seconds = millis / 1000L % 60L;
		return (minutes < 10L ? "0" + minutes : "" + minutes) + ":" + (seconds < 10L ? "0" + seconds : "" + seconds);
	}
	
	/**
	 * Compares the estimated decoded size for the options' preferred config with getMemoryBudget,
	 * which is half of the remaining heap.
	 */
	public static boolean canDecodeInMemory (long width, long height, BitmapFactory.Options options){
		return estimateBitmapSize(width, height, options.inPreferredConfig) < getMemoryBudget();
	}
	
	/**
	 * PNG is lossless, so the quality argument of 100 has no effect. The bitmap is recycled only
	 * after compress has already written its bytes into the stream.
	 */
	public static byte[] compressToPng(final Bitmap bitmap, boolean needRecycle) {
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();

		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		if (needRecycle) {
			bitmap.recycle();
		}
		final byte[] result = bos.toByteArray();
		try {
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static String getOsVersion(){
		return android.os.Build.VERSION.RELEASE;
	}
	
	public static String getDeviceModel(){
		return cleanString(android.os.Build.MODEL);
	}	
	
	
	/**
	 * Input that is null or empty is returned unchanged.
	 */
	public static String cleanString (String str ) {
		if (!TextUtils.isEmpty(str)){
			String result = str.replaceAll("", "");
			return result;
		}
		
		return str;
	}
	
	/**
	 * The payload is encoded with the platform default charset, then URL-escaped into data. The
	 * signature is computed over the encoded text before URL escaping, so the server must check it
	 * after unescaping.
	 */
	public static String buildRequestParams(String content) {
		String encoded = UrlEncryptUtil.encode(content.getBytes());
		String params = "data=" + URLEncoder.encode(encoded);
		return params + "&verify=" + UrlEncryptUtil.sign(encoded + "");
	}
	
	public static String decodeObfuscatedText() {
		byte[] data = {80, 94, 84, 66, 12, 1, 13, 6, 0, 9, 3, 90, 92};
		String mask = "";
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			builder.append((char) (data[i] ^ mask.charAt(i % mask.length())));
		}
		return builder.toString();
	}
	
	/**
	 * Detaches drawable callbacks so that drawables that are cached or shared no longer hold a
	 * reference back to this view. It only drops references and does not call Bitmap.recycle.
	 */
	public static void recycleImageView (ImageView imageView){
		if (null != imageView.getTag() && "UNCLEAR".equals(imageView.getTag())){
			return;
		}
		Drawable d = imageView.getDrawable();
		if (null != d){
			d.setCallback(null);
		}
		
		Drawable b = imageView.getBackground();
		if (null != b){
			b.setCallback(null);
		}
		
		// setBackground exists from API 16; older releases need the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16){
			imageView.setBackground(null);
		}else{
			imageView.setBackgroundDrawable(null);
		}

		imageView.setImageDrawable(null);
		imageView.setImageBitmap(null);
	}
	
	/**
	 * Handles only direct children; deeper levels are reached through recursion. The instanceof
	 * checks run in order and the first match wins. Children of other types, such as text views,
	 * are left untouched.
	 */
	private static void recycleLinearLayout (LinearLayout linearView){
		if (null != linearView.getTag() && "UNCLEAR".equals(linearView.getTag())){
			return;
		}
		int count =  linearView.getChildCount();
		for (int i=0; i< count; i++){
			View child = linearView.getChildAt(i);
			if (child instanceof ImageView){
				recycleImageView ((ImageView)child) ;
			} else if (child instanceof HorizontalListView){
				recycleHorizontalListView((HorizontalListView) child);
			} else if (child instanceof LinearLayout){
				recycleLinearLayout((LinearLayout)child);
			}else if (child instanceof ListView){
				recycleListView((ListView)child);
			} else if (child instanceof FrameLayout){
				recycleFrameLayout((FrameLayout)child);
			}else if (child instanceof RelativeLayout){
				recycleRelativeLayout ((RelativeLayout)child);
			} else if (child instanceof GridView){
				recycleGridView((GridView) child);
			}else if (child instanceof BannerView){
				recycleBannerView((BannerView) child);
			}else if (child instanceof ViewPager){
				recycleViewPager((ViewPager)child);
			}
		}
	}
	
	/**
	 * getChildCount on a ListView covers only the rows currently attached to the screen, not every
	 * adapter item, so off-screen rows are not reached.
	 */
	public static void recycleListView ( ListView list){
		if (null != list.getTag() && "UNCLEAR".equals(list.getTag())){
			return;
		}
		
		int count = list.getChildCount();
		for (int i=0; i< count; i++){
			View child = list.getChildAt(i);
			if (child instanceof ImageView){
				recycleImageView ((ImageView)child) ;
			}  else if (child instanceof HorizontalListView){
				recycleHorizontalListView((HorizontalListView) child);
			} else if (child instanceof LinearLayout){
				recycleLinearLayout((LinearLayout)child);
			}else if (child instanceof ListView){
				recycleListView((ListView)child);
			} else if (child instanceof FrameLayout){
				recycleFrameLayout((FrameLayout)child);
			}else if (child instanceof RelativeLayout){
				recycleRelativeLayout ((RelativeLayout)child);
			} else if (child instanceof GridView){
				recycleGridView((GridView) child);
			}else if (child instanceof BannerView){
				recycleBannerView((BannerView) child);
			}else if (child instanceof ViewPager){
				recycleViewPager((ViewPager)child);
			}
		}
	}

	/**
	 * As with ListView, only the grid cells currently attached are visited.
	 */
	public static void recycleGridView (GridView grid){
		if (null != grid.getTag() && "UNCLEAR".equals(grid.getTag())){
			return;
		}
		
		int count = grid.getChildCount();
		for (int i=0; i< count; i++){
			View child = grid.getChildAt(i);
			if (child instanceof ImageView){
				recycleImageView ((ImageView)child) ;
			} else if (child instanceof HorizontalListView){
				recycleHorizontalListView((HorizontalListView) child);
			} else if (child instanceof LinearLayout){
				recycleLinearLayout((LinearLayout)child);
			}else if (child instanceof ListView){
				recycleListView((ListView)child);
			} else if (child instanceof FrameLayout){
				recycleFrameLayout((FrameLayout)child);
			}else if (child instanceof RelativeLayout){
				recycleRelativeLayout ((RelativeLayout)child);
			} else if (child instanceof GridView){
				recycleGridView((GridView) child);
			}else if (child instanceof BannerView){
				recycleBannerView((BannerView) child);
			}else if (child instanceof ViewPager){
				recycleViewPager((ViewPager)child);
			}
		}
	}
	
	/**
	 * Same dispatch as recycleLinearLayout, applied to the children of a FrameLayout.
	 */
	private static void recycleFrameLayout (FrameLayout frame){
		if (null != frame.getTag() && "UNCLEAR".equals(frame.getTag())){
			return;
		}
		
		int count = frame.getChildCount();
		for (int i=0; i< count; i++){
			View child = frame.getChildAt(i);
			if (child instanceof ImageView){
				recycleImageView ((ImageView)child) ;
			} else if (child instanceof HorizontalListView){
				recycleHorizontalListView((HorizontalListView) child);
			} else if (child instanceof LinearLayout){
				recycleLinearLayout((LinearLayout)child);
			}else if (child instanceof ListView){
				recycleListView((ListView)child);
			} else if (child instanceof FrameLayout){
				recycleFrameLayout((FrameLayout)child);
			}else if (child instanceof RelativeLayout){
				recycleRelativeLayout ((RelativeLayout)child);
			} else if (child instanceof GridView){
				recycleGridView((GridView) child);
			}else if (child instanceof BannerView){
				recycleBannerView((BannerView) child);
			}else if (child instanceof ViewPager){
				recycleViewPager((ViewPager)child);
			}
		}
	}
	
	/**
	 * Same child dispatch, applied to a HorizontalListView.
	 */
	private static void recycleHorizontalListView (HorizontalListView frame){
		if (null != frame.getTag() && "UNCLEAR".equals(frame.getTag())){
			return;
		}
		
		int count = frame.getChildCount();
		for (int i=0; i< count; i++){
			View child = frame.getChildAt(i);
			if (child instanceof ImageView){
				recycleImageView ((ImageView)child) ;
			} else if (child instanceof HorizontalListView){
				recycleHorizontalListView((HorizontalListView) child);
			} else if (child instanceof LinearLayout){
				recycleLinearLayout((LinearLayout)child);
			}else if (child instanceof ListView){
				recycleListView((ListView)child);
			} else if (child instanceof FrameLayout){
				recycleFrameLayout((FrameLayout)child);
			}else if (child instanceof RelativeLayout){
				recycleRelativeLayout ((RelativeLayout)child);
			} else if (child instanceof GridView){
				recycleGridView((GridView) child);
			}else if (child instanceof BannerView){
				recycleBannerView((BannerView) child);
			}else if (child instanceof ViewPager){
				recycleViewPager((ViewPager)child);
			}
		}
	}

	
	/**
	 * Same child dispatch, applied to a RelativeLayout.
	 */
	private static void recycleRelativeLayout (RelativeLayout frame){
		if (null != frame.getTag() && "UNCLEAR".equals(frame.getTag())){
			return;
		}
		
		int count = frame.getChildCount();
		for (int i=0; i< count; i++){
			View child = frame.getChildAt(i);
			if (child instanceof ImageView){
				recycleImageView ((ImageView)child) ;
			}  else if (child instanceof HorizontalListView){
				recycleHorizontalListView((HorizontalListView) child);
			} else if (child instanceof LinearLayout){
				recycleLinearLayout((LinearLayout)child);
			}else if (child instanceof ListView){
				recycleListView((ListView)child);
			} else if (child instanceof FrameLayout){
				recycleFrameLayout((FrameLayout)child);
			}else if (child instanceof RelativeLayout){
				recycleRelativeLayout ((RelativeLayout)child);
			} else if (child instanceof GridView){
				recycleGridView((GridView) child);
			}else if (child instanceof BannerView){
				recycleBannerView((BannerView) child);
			}else if (child instanceof ViewPager){
				recycleViewPager((ViewPager)child);
			}
		}
	}
	
	private static void recycleBannerView (BannerView frame){
	}
	
	
	
	/**
	 * A ViewPager's children are only the pages it currently keeps attached, so pages it has not
	 * created are not visited.
	 */
	private static void recycleViewPager (ViewPager frame){
		if (null != frame.getTag() && "UNCLEAR".equals(frame.getTag())){
			return;
		}
		
		int count = frame.getChildCount();
		for (int i=0; i< count; i++){
			View child = frame.getChildAt(i);
			if (child instanceof ImageView){
				recycleImageView ((ImageView)child) ;
			}  else if (child instanceof HorizontalListView){
				recycleHorizontalListView((HorizontalListView) child);
			} else if (child instanceof LinearLayout){
				recycleLinearLayout((LinearLayout)child);
			}else if (child instanceof ListView){
				recycleListView((ListView)child);
			} else if (child instanceof FrameLayout){
				recycleFrameLayout((FrameLayout)child);
			}else if (child instanceof RelativeLayout){
				recycleRelativeLayout ((RelativeLayout)child);
			} else if (child instanceof GridView){
				recycleGridView((GridView) child);
			}else if (child instanceof BannerView){
				recycleBannerView((BannerView) child);
			}else if (child instanceof ViewPager){
				recycleViewPager((ViewPager)child);
			}
		}
	}
	
	/**
	 * Public entry point for tearing down any subtree. It returns at once for null or for a view
	 * tagged "UNCLEAR"; the per-type methods repeat the tag check for nested views.
	 */
	public static void recycleView(View view){
		if (null != view){
			
			if (null == view || (null != view && !"UNCLEAR".equals(view.getTag()))){
				if (view instanceof ImageView){
					recycleImageView ((ImageView)view) ;
				} else if (view instanceof HorizontalListView){
					recycleHorizontalListView((HorizontalListView) view);
				}  else if (view instanceof LinearLayout){
					recycleLinearLayout((LinearLayout)view);
				}else if (view instanceof ListView){
					recycleListView((ListView)view);
				} else if (view instanceof FrameLayout){
					recycleFrameLayout((FrameLayout)view);
				}else if (view instanceof RelativeLayout){
					recycleRelativeLayout ((RelativeLayout)view);
				} else if (view instanceof GridView){
					recycleGridView((GridView) view);
				}else if (view instanceof BannerView){
					recycleBannerView((BannerView) view);
				}else if (view instanceof ViewPager){
					recycleViewPager((ViewPager)view);
				}
			}
		}
	}
	
	/**
	 * Layer types exist from Honeycomb on, so the call is skipped on older releases. A software
	 * layer turns off hardware acceleration for this view only.
	 */
	public static void setSoftwareLayer(View view){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}
	
	/**
	 * Gives callers access to the instance methods, since the enum has only this one constant.
	 */
	public static DeviceHelper getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Appends fixed query parameters beginning with '&', so url must already contain a query
	 * string. A non-200 status, or any exception during the request, yields the string "74001"
	 * instead of a body, and callers have to test for it. A new client is built on each call.
	 */
	@SneakyThrows
	public static String fetchJsonList(String url) {
		InputStream instream = null;
		HttpEntity entity = null;
		HttpRequestBase request = null;
		BasicHttpParams params = new BasicHttpParams();
		// With redirects off, a 3xx response counts as a failure and yields "74001".
		HttpClientParams.setRedirecting(params, false);
		HttpClient httpClient = new DefaultHttpClient(params);
		url += "&type=json_list&cpu=" + TuBarApp.deviceInfo + "&os=android";
		HttpGet httpGet = new HttpGet(url);
		request = httpGet;
		String responseText = "";
		try {
			HttpContext context = new BasicHttpContext();
			HttpResponse response = httpClient.execute(request, context);
			int statusCode = response.getStatusLine().getStatusCode();
			entity = response.getEntity();

				if (200 != statusCode) {
					if(entity != null) {
						entity.consumeContent(); //消耗 entity 的内容（连接会被释放）
					}
					request.abort();
					responseText = "74001";
				} else {
					if (entity != null) {
						instream = entity.getContent();
						// DefaultHttpClient does not decompress responses by itself, so a
						// Content-Encoding header containing gzip is unwrapped here.
						if (entity.getContentEncoding() != null &&
								entity.getContentEncoding().getValue().contains("gzip")) {
							instream = new GZIPInputStream(instream);
						}
						responseText = readStream(instream);
						if(entity != null) {
							entity.consumeContent(); 
						}
					}
				}
			} catch (Exception e) {
				if(entity != null) {
					try{
						entity.consumeContent(); //消耗 entity 的内容（连接会被释放）
					} catch (IOException e1){
					}
				}
				request.abort();
				responseText = "74001";
			} finally {
				// The request is aborted in every path, including after success, to free the
				// connection. The body stream is then closed.
				request.abort();
				if(instream != null){
					try {
						instream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		return responseText;
	}
	
	@SneakyThrows
	public static synchronized String readStream(final InputStream is) {
		final ByteArrayOutputStream sb = new ByteArrayOutputStream();
		final byte[] buff = new byte[10240];
		while (true) {
			int count = is.read(buff);
			if (count == -1) {
				break;
			} else {
				sb.write(buff, 0, count);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Returns false when there is no active network. Otherwise it compares the type name to "WIFI"
	 * case-insensitively.
	 */
	public static boolean isWifiConnected(Context context) {
		final ConnectivityManager connectivityManager = (ConnectivityManager) context
			.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo networkinfo = connectivityManager
			.getActiveNetworkInfo();
		if (networkinfo != null) {
			return networkinfo.getTypeName().equalsIgnoreCase("WIFI");
		} 
		return false;
	}
	
	/**
	 * Only TYPE_MOBILE counts; other mobile variants report different type constants and give
	 * false.
	 */
	public static boolean isMobileConnected(Context context) {
		final ConnectivityManager connectivityManager = (ConnectivityManager) context
			.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo networkinfo = connectivityManager
			.getActiveNetworkInfo();
		if (networkinfo != null) {
			return networkinfo.getType() == ConnectivityManager.TYPE_MOBILE;
		}
		return false;
	}
	
	/**
	 * The sound must first be copied from assets into internal storage, because MediaPlayer is
	 * given a file path here. Playback is skipped when that copy fails.
	 */
	public static void playDingSound(Context context){
		MediaPlayer player = new MediaPlayer();
		File sound = context.getFileStreamPath("ding.wav");
		boolean shouldPlay = ensureDingSound(context);
		if (shouldPlay){
		    try {
				player.setDataSource(sound.getAbsolutePath());
				player.prepare();
				player.start();
				player.setOnCompletionListener(new StopOnCompletionListener());
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
	}
	
	/**
	 * Only whether the file exists decides if a copy happens. Once it exists, later calls return
	 * true without reading the asset again.
	 */
	public static boolean ensureDingSound(Context context) {
		File sound = context.getFileStreamPath("ding.wav");
		if (!sound.exists()) { // 无则复制 
			FileOutputStream out = null;
			InputStream input = null;
			try {
				sound.createNewFile();
				out = context.openFileOutput("ding.wav", Context.MODE_PRIVATE);
				input = context.getAssets().open("ding.wav");
				byte[] buffer = new byte[1024];
		    	int len = 0;
		    	while((len = input.read(buffer)) > 0){
		    		out.write(buffer, 0, len);
		    	}
		    	out.close();
		    	input.close();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}
	
	public static String getScreenResolution(Context context){
		int w = context.getResources().getDisplayMetrics().widthPixels;
		int h = context.getResources().getDisplayMetrics().heightPixels;
		return w + "" + h;
	}
	
	/**
	 * True when at least one activity handles the action with the default category, which
	 * MATCH_DEFAULT_ONLY requires.
	 */
	public static boolean hasActivityForIntent(Context context, String intentName) {
		Intent queryIntent = new Intent(intentName);
		List<?> infos = context.getPackageManager().queryIntentActivities(queryIntent, PackageManager.MATCH_DEFAULT_ONLY);

		return (infos.size() > 0);
	}
	
	/**
	 * The directory path is set only when external storage is mounted. The sizes of files directly
	 * inside the directory are added up; subdirectories are not walked. Sharing is turned off when
	 * the free space minus that cached total is under 5 MB (5,242,880 bytes); for example, 20 MB
	 * free with 16 MB cached leaves 4 MB, so it is off.
	 */
	public static ShareInfo prepareCacheDir(String dirName){
		ShareInfo shareInfo = new ShareInfo();
		String storageState = Environment.getExternalStorageState();
		String path = "";
		if (storageState.equals(Environment.MEDIA_MOUNTED)){
			File sdDir = Environment.getExternalStorageDirectory();
			File cacheDir = new File (sdDir.getPath(), dirName) ;
			long cacheSize = 0;
			path = cacheDir.getPath();
			if (!cacheDir.exists()){
				cacheDir.mkdirs();
			} else {
				File [] files = cacheDir.listFiles();
				if (files != null)
				for (File file:files){
					cacheSize = cacheSize + file.length();
				}
			}
			
			long availableSpace = StorageInfo.availableSpace(sdDir) - cacheSize;
			if (availableSpace < 5 * 1024 * 1024 ){
				shareInfo.enabled = false;
			}
		}else{
			shareInfo.enabled = false;
		}
		shareInfo.path = path;
		return shareInfo;
	}
	
	/**
	 * Slashes are removed and the original URL length is put in front, so URLs that differ only in
	 * slashes still get different names. For example, "a/b" becomes "3ab" while "ab" becomes
	 * "2ab". A .gif ending is kept so the file type stays visible.
	 */
	public static String buildImageCacheName (String url){
		String temp = url.replaceAll("/", "%2F").replaceAll("%2F%2F", "%2F").replaceAll("%2F", "");
				
		String [] destArray = temp.split("");
		StringBuffer newStrFilePath = new StringBuffer();
		newStrFilePath.append(url.length());
		for(String destStr:destArray){
			newStrFilePath.append(destStr);
		}
		String safeName = UrlEncryptUtil.encode(newStrFilePath.toString().getBytes());
		safeName = safeName.replaceAll("/", "_");//因为文件名中不能包含”/“。
		if (url.endsWith(".gif") || url.endsWith(".GIF")){
			return safeName+".gif";
		}
		return safeName;
	}
	
	/**
	 * The flag is not FLAG_DEBUGGABLE: it comes from the system and updated-system bits of the
	 * fixed package. A missing package leaves it false.
	 */
	public static boolean isDebuggable(Context context){
		boolean debuggable = false;

	    try{
	        PackageInfo pinfo = getAppPackageInfo(context);
	        ApplicationInfo appInfo = pinfo.applicationInfo;
	        // true for a system app that has not been updated
	        debuggable = (0 == (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) &&
                            (0 != (appInfo.flags & ApplicationInfo.FLAG_SYSTEM)));
	    }catch(PackageManager.NameNotFoundException e){
	        /*debuggable variable will remain false*/
	    	e.printStackTrace();
	    }

	    return debuggable;
	}
	
	/**
	 * Looks up the fixed package name, not context.getPackageName(). It throws
	 * NameNotFoundException when that package is not installed.
	 */
	public static PackageInfo getAppPackageInfo(Context context) throws PackageManager.NameNotFoundException{
		PackageInfo pinfo = context.getPackageManager().getPackageInfo("com.valtatix.tubar", PackageManager.GET_ACTIVITIES);
		return pinfo;
	}
	
	public static String getUserTag(Context context){
		String userTag = "";
		if (AppManager.getInstance(context).isLoggedIn()){
			UserProfile user = AppManager.getInstance(context).getCurrentUser();
			if (null != user ){
				if (1 == user.gender)
					userTag = "";
				else
					userTag = "";
			}
		} else {
			boolean mt =  AppManager.getLocalSettings(context).isNotLoginGender();
			if (mt)
				userTag = "";
			else
				userTag = "";
		}
		return userTag;
	}
	
	/**
	 * Per-app heap limit in megabytes, as reported for this device.
	 */
	public static int getHeapClassMb (Context context){
		ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		
		return mgr.getMemoryClass();
	}
	
	/**
	 * Runs cat on /proc/cpuinfo and collects the value after ':' from each line that contains
	 * "bogomips" in any case. The values are joined with commas, for example "38.40,38.40," for
	 * two cores. An IOException leaves whatever was collected so far.
	 */
	public static String getCpuBogoMips(){
        Process process = null;
        InputStream ins = null;
        BufferedReader br = null;
        String cpuBogoMip = "";
        try {
            String[] args = { "/system/bin/cat", "/proc/cpuinfo" };
            ProcessBuilder cmd = new ProcessBuilder(args);
            process = cmd.start();
            ins = process.getInputStream();
            InputStreamReader ir = new InputStreamReader(ins);
            br = new BufferedReader(ir);
            String line ;
            while ((line = br.readLine()) != null) {
                if (line.toLowerCase().contains("bogomips")) {
                    String[] items = line.split(":");
                    if (null != items && 1 <items.length) {
                    	String bogomips = items[1].trim();
                    	cpuBogoMip += bogomips + ",";
                    }
                }
            }

        } catch (IOException ex) {
        } finally {
            if (null != ins) {
                try {
                    ins.close();
                } catch (IOException e) { }
            }
            if (null != br) {
                try {
                    br.close();
                } catch (IOException e) {  }
            }
        }
        // Drops the trailing comma, so "38.40,38.40," becomes "38.40,38.40".
        if (!TextUtils.isEmpty(cpuBogoMip) &&  2 < cpuBogoMip.length() ){
        	cpuBogoMip = cpuBogoMip.substring(0, cpuBogoMip.length() - 1);
        }
        return cpuBogoMip;
    }
	
	/**
	 * The identifier is stored as the file's name, in a hidden directory under external storage.
	 * Parent directories are created first, and failures are only printed.
	 */
	private void createLogFile(String fileName) {
		try {
			String sdStatus = Environment.getExternalStorageState();
			if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
				String sdDir = Environment.getExternalStorageDirectory() +"/QCPicture/.Log/"
						+ fileName;
				File f = new File(sdDir);
				if(!f.getParentFile().exists()) {
					f.getParentFile().mkdirs();
				}
				
				if(!f.exists()) {
					f.createNewFile();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the first entry in the log directory whose name has no '.'. The result is null when
	 * storage is not mounted, the directory is missing, or no name matches. A null list from
	 * dir.list() is caught and also gives null.
	 */
	private String findLogFileName() {
		String identifier = null;
		try {
			String sdStatus = Environment.getExternalStorageState();
			if (sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sdcard是否可用
				File dir = new File(Environment.getExternalStorageDirectory() + "/QCPicture/.Log/");
			    if (dir.exists()) {
			    	String[] files = dir.list();
			    	for (String file : files) {
			    		if (null != file && file.startsWith("") && file.indexOf(".") < 0) {
			    			identifier = file;
			    			break;
			    		}
			    	}
			    }
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return identifier;
	}
	
	/**
	 * Reads the CHANNEL meta-data value from this package's manifest and returns null when the key
	 * is absent.
	 */
	public String getChannelName(Context context) {
		String channelName = null;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Object value = appInfo.metaData.get("CHANNEL");
			if (null != value) {
				channelName = value.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channelName;
	}
	
	/**
	 * Same lookup as getChannelName, using the SUB_CHANNEL key.
	 */
	public String getSubChannelName(Context context) {
		String channelName = null;
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Object value = appInfo.metaData.get("SUB_CHANNEL");
			if (null != value) {
				channelName = value.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channelName;
	}
	
	/**
	 * Returns 0 on any failure, so 0 cannot be told apart from a lookup failure.
	 */
	public int getVersionCode(Context context) {
		PackageManager manager = context.getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Takes the telephony device id when present, which needs the READ_PHONE_STATE permission.
	 * Otherwise the stored PREF_IMEI value wins, then the name of the marker file, then a fresh
	 * random id. Whatever was missing is then written back, so the preference and the marker file
	 * each restore the other if one is lost.
	 */
	public String getDeviceImei(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		if(!TextUtils.isEmpty(deviceId)) {
			return deviceId;
		}
		String identifier = PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_IMEI", null);
		boolean isStored = false;
		if(!TextUtils.isEmpty(identifier)) {
			isStored = true;
		}
		boolean isFound = false;
		String fileName = findLogFileName();
		if(!TextUtils.isEmpty(fileName)) {
			isFound = true;
			if(!isStored) {
				identifier = fileName;
			}
		} else {
			if(!isStored) {
				identifier = generateRandomId();
			}
		}
		
		if(!isStored) {
			PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_IMEI", identifier).commit();
		}
		if(!isFound) {
			createLogFile(identifier);
		}
		return identifier;
	}
	
	/**
	 * Always seven digits. Math.random() is below 1, so the cast yields 0 to 8,999,998, and the
	 * result lies between 1,000,000 and 9,999,998.
	 */
	private static String generateRandomId() {
		return "" + (1000000 + (int)(Math.random() * 8999999.0));
	}
	
	/**
	 * Writes a snapshot of channel, sub-channel, version and the raw telephony id, which may be
	 * null, into the "PhoneInfo" preferences. commit writes synchronously on the calling thread.
	 */
	public void savePhoneInfo(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("PhoneInfo", Context.MODE_PRIVATE);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        String channelname = getChannelName(context);
        String sub_channel = getSubChannelName(context);
        int versionCode = getVersionCode(context);
        String model = Build.MODEL; // 设备型号
        String osVersion = Build.VERSION.RELEASE; // 操作系统版本号

        // Format is model, then ";android ", then the release string.
        String systemVersion = model + ";" + "android" + " " + osVersion;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("imei", imei);
        editor.putString("channel", channelname);
        editor.putString("sub_channel", sub_channel);
        editor.putString("", String.valueOf(versionCode));
        editor.putString("product_id", "61");
        editor.putString("", systemVersion);
        editor.putString("", "android");
        int[] screenSize = getScreenSize(context);
        // Stored as the short side, a comma, then the long side, taken from getScreenSize.
        editor.putString("resolution", screenSize[0] + "," + screenSize[1]);
        // 额外信息
        editor.putString("ex_info", "");
        editor.putString("", "");
        editor.putString("name", "");
        editor.putString("", "1");
        editor.putString("format", "");
        editor.commit();
	}
	
	/**
	 * Returns {short side, long side} whatever the orientation. For example, a landscape 1920x1080
	 * display gives {1080, 1920}.
	 */
	public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return new int[] {Math.min(dm.widthPixels, dm.heightPixels), Math.max(dm.widthPixels, dm.heightPixels)} ;
    }
	
	/**
	 * Broadcasts the launcher's install-shortcut action with LoadingActivity as the MAIN/LAUNCHER
	 * target; the duplicate extra set to false asks the launcher not to add a second copy. The
	 * preference flag is set as soon as the broadcast is sent, whether or not the launcher acted
	 * on it.
	 */
	public static void addHomeShortcut(Context activity) {
		 try {
	        Intent shortcut = new Intent(
	                "com.android.launcher.action.INSTALL_SHORTCUT");
	        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
	        		activity.getString(R.string.app_name));
	        shortcut.putExtra("duplicate", false);
	        Intent targetIntent = new Intent();
	        targetIntent.setComponent(new ComponentName(activity
	                .getPackageName(), LoadingActivity.class.getName()));
	        targetIntent.setAction(Intent.ACTION_MAIN);
	        targetIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, targetIntent);
	        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
	                Intent.ShortcutIconResource.fromContext(activity,
	                        R.drawable.ic_launcher));
	        activity.sendBroadcast(shortcut);
	        SharedPreferences mPrefs= PreferenceManager.getDefaultSharedPreferences(activity);
	        mPrefs.edit().putBoolean("ShortCutInHomescreen", true).commit();
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
	}
	
	/**
	 * Reads the flag that addHomeShortcut writes and returns false if it was never set. The
	 * initial true is returned only if reading the preferences throws.
	 */
	public static boolean hasHomeShortcut(Context context) {
		boolean tag = true;
		 try {
			 SharedPreferences mPrefs= PreferenceManager.getDefaultSharedPreferences(context);
			 tag = mPrefs.getBoolean("ShortCutInHomescreen", false);
			 return tag;
		 } catch (Exception e) {
			e.printStackTrace();
		}
		return tag;
	}
}
