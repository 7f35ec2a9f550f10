/*
 * A fragment that previews one picture item inside EditPictureActivity. The item is either a
 * PhotoInfo with a file path or a LocalPicture whose post supplies a thumbnail URL. It relies on
 * the host activity for the image cache, the placeholder bitmap, the picture list and a task
 * registry keyed by picture, so it only works when attached to EditPictureActivity. onCreateView
 * binds the views, sets the listeners, creates the callbacks, registers the task and starts the
 * first image load. onDestroyView reverses this: it unregisters the task, cancels loading for the
 * view, drops the callbacks and releases the web view.
 */
package com.valtatix.tubar.views;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.common.TubaWebView;
import com.valtatix.tubar.manager.cache.ImageDisplayCallback;
import com.valtatix.tubar.manager.cache.LoadStateListener;
import com.valtatix.tubar.manager.cache.PathCallback;
import com.valtatix.tubar.model.comment.LocalPicture;
import com.valtatix.tubar.model.comment.PhotoInfo;

public class EditPictrueFragment extends BaseFragment{

	ImageView pictureView;
	private ImageView indicatorView;
	TubaWebView webView;
	TextView titleText;
	private RelativeLayout container;
	com.valtatix.tubar.model.comment.PictureItem picture;
	private LoadStateListener loadCallback ;
	private PathCallback errorCallback;
	private ImageDisplayCallback cancelCallback;
	Handler handler = new Handler();

    /**
     * This key must match the one read in onCreate.
     */
    public static EditPictrueFragment newInstance(com.valtatix.tubar.model.comment.PictureItem picture){
    	EditPictrueFragment fragment = new EditPictrueFragment();
		Bundle args = new Bundle();
		args.putSerializable("PICTURE_KEY",picture);
		fragment.setArguments(args);
		return fragment;
	}

    // fits the image view into the container while keeping the image's aspect ratio
    final void layoutImage(int imgWidth,int imgLength){
    	// pictureView is null after releaseResources, so late calls do nothing.
    	if(container == null || pictureView == null) {
    		return;
    	}
		// The names are swapped: width holds the container's height and length holds its width.
		// Take a container 1000 wide and 800 high with image values 400 and 200. The ratios are
		// 2.0 and 0.8, so the else branch sets height = 200 * 800 / 400 = 400 and length = 800.
		int width = container.getHeight();
		int length = container.getWidth();
		// The container reports zero size before layout. Returning here also avoids dividing by
		// zero.
		if (width == 0 || length == 0 || imgWidth == 0
				|| imgLength == 0) {
			return;
		}
		int height;
		float scaleImage = ((float) imgWidth) / ((float) imgLength);
		float scaleContainer = ((float) width) / ((float) length);
		if (scaleImage < scaleContainer) {
			height = (int) (((float) (length * imgLength)) / ((float) imgWidth));
		} else {
			height = (int) (((float) (imgLength * width)) / ((float) imgWidth));
			length = width;
		}

		// The LayoutParams constructor takes width then height, so height becomes the view's width
		// and length its height.
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
				height, length);
		float scale= getActivity().getResources().getDisplayMetrics().density;
		// Sets 16 dp margins on the left, top and right, converted to pixels with the screen
		// density, and none at the bottom.
		imageParams.setMargins((int)(16 * scale), (int)(16 * scale), (int)(16 * scale), 0);
		imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		pictureView.setLayoutParams(imageParams);
		pictureView.setPadding(5, 5, 5, 5);
		pictureView.setScaleType(ImageView.ScaleType.FIT_XY);
	}

    private void bindViews(View view){
	    pictureView = (ImageView)view.findViewById(R.id.show_image);
	    indicatorView = (ImageView)view.findViewById(R.id.indicator);
	    titleText = (TextView)view.findViewById(R.id.title_txt);
	    webView = (TubaWebView) view.findViewById(R.id.picture_container);
		container = (RelativeLayout) view.findViewById(R.id.sub_container);
		// The indicator is hidden only when the host's list holds exactly one picture. A null list
		// leaves it visible.
		if(((EditPictureActivity)getActivity()).picList != null && ((EditPictureActivity)getActivity()).picList.size() == 1) {
			indicatorView.setVisibility(View.GONE);
		}else {
			indicatorView.setVisibility(View.VISIBLE);
		}

   }
    
  void loadWebImage(String path) {
	  if(container == null || webView == null) {
		  return;
	  }
		final float scale = getActivity().getResources().getDisplayMetrics().density;
		// The usable area is the container minus 18 dp vertically and 24 dp horizontally.
		final int height = container.getHeight() - (int) (18 * scale);
		final int length = container.getWidth() - (int) (24 * scale);
		String localPath = path.substring(Environment.getExternalStorageDirectory()
				.getPath().length() + 1);
	   
		String data = new StringBuilder()
				                 .append("<html>")
				                 .append("<center>")
				                 .append("<img src=")
				                 .append( "\"")
				                 .append(localPath)
				                 .append("\"")
				                 .append(">")
				                 .append("</center>")
				                 .append("</html>").toString();
		
		webView.loadDataWithBaseURL("file:///sdcard/", data, "text/html", "UTF-8", "");
		
		// Decoding with inJustDecodeBounds reads only the image dimensions and does not load the
		// pixels.
		BitmapFactory.Options mOptions = new BitmapFactory.Options();
		mOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, mOptions);
		int w = mOptions.outWidth;
		int h = mOptions.outHeight;
		// initial zoom in percent so the whole image fits into the web view
		int heightEx = (int) (length * 100f / w);
		int widthEx = (int) (height * 100f / h);
		if (heightEx < widthEx) {
			widthEx = heightEx;
		}
		webView.setInitialScale(widthEx);
}
  
    private void bindListeners(){
    	
    	indicatorView.setOnClickListener(new EditFragmentClickListener(this));

    }

  private void createCallbacks(){
	  ((EditPictureActivity)getActivity()).putTask(picture, new ShareStateListener(this));
	  loadCallback = new DownloadProgressListener(this);
      errorCallback = new UrlLoadedListener(this);
      cancelCallback = new ImageLoadFallbackCallback(this);
  }

  private void loadImage() {
        // A PhotoInfo hides the title and shows its path with a placeholder. A LocalPicture shows
        // its post's thumbnail. Any other type loads nothing.
        if(picture instanceof PhotoInfo){
        	titleText.setVisibility(View.GONE);
        	final String url =  ((PhotoInfo)picture).path;
			((EditPictureActivity)getActivity()).imageCache.displayBitmapPlaceholder(url ,pictureView, 501,
					((EditPictureActivity)getActivity()).placeholderBitmap,
					new ImagePreviewCallback(this));
         }else if(picture instanceof LocalPicture){
        	   final String url =  ((LocalPicture)picture).post.thumbnail;
               ((EditPictureActivity)getActivity()).imageCache.displayImage(url, pictureView, 501,
		          ((EditPictureActivity)getActivity()).placeholderBitmap,
		          new CacheClearListener(this),
		          new NoopImageCallback(this));
          }
 }
    
   /**
    * The PhotoInfo branch creates fresh listeners on each call. The LocalPicture branch reuses the
    * three callbacks from createCallbacks, which are null after releaseResources. Nothing loads
    * for an empty URL or once the view has been released.
    */
   final void loadThumbnail() {
       if (picture instanceof PhotoInfo) {
	       final String url = ((PhotoInfo) picture).path;
	       ((EditPictureActivity) getActivity()).imageCache.displayWithProgress(url,
	                                    pictureView, 500,
	                                     new UrlCacheListener(this),
	                                     new ImageLoadCallback(this));
	   }else if(picture instanceof LocalPicture) {
           final String url = ((LocalPicture) picture).post.thumbnail;
           if (!TextUtils.isEmpty(url) && pictureView != null) {
               ((EditPictureActivity) getActivity()).imageCache.displayWithCallback(url,
		                                    pictureView, 500,
		                                    loadCallback,
		                                    errorCallback, 
		                                    cancelCallback);
	    }
     }
   }
   
   /**
    * getActivity must still return the host here. Cancelling through the image cache happens
    * before pictureView is nulled, because the cache needs the view to find its work.
    */
   public void releaseResources(){
	 if(picture != null){
 	   ((EditPictureActivity)getActivity()).removeTask(picture);
      }
    	if(pictureView != null) {
    		pictureView.setImageBitmap(null);
    		pictureView.setBackgroundDrawable(null);
	    	((EditPictureActivity)getActivity()).imageCache.cancelForView(pictureView);
    		pictureView = null;
     }
    	if(loadCallback != null) {
    		loadCallback = null;
    	}
    	if(errorCallback != null) {
    		errorCallback = null;
    	}
    	if(cancelCallback != null) {
    		cancelCallback = null;
    	}
}

    @Override
    public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
        // Without arguments picture stays null, so loadImage and loadThumbnail do nothing.
        if(getArguments() != null) {
	     picture = (com.valtatix.tubar.model.comment.PictureItem)getArguments().getSerializable("PICTURE_KEY");
        }else{
	     picture = null;
    }
	    
}
   
  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		// bindViews must come first, because bindListeners and loadImage use the views it finds.
		// createCallbacks registers the task before the first load starts.
		View layout = inflater.inflate(R.layout.edit_pic_viewer, container,false);
	    bindViews(layout);
		bindListeners();
		createCallbacks();
		loadImage();
		return layout;
	}
  
  @Override
  public void onDestroyView() {
	    releaseResources();
	    
	    // The web view is released after releaseResources and before super.onDestroyView, and the
	    // field is then cleared.
	    if(webView != null){
	        webView.release();
	        webView = null;
	      }
		super.onDestroyView();
	}

}
