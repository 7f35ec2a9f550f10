/*
 * A fragment that shows one ad picture decoded straight from a local cache directory, with a swipe
 * listener on its container. newInstance passes the post and the album as Serializable arguments,
 * and onCreate reads them back. Views are bound in onCreateView. The listeners and the image are
 * set again in onActivityCreated and in every onResume, so a picture released in onStop comes back
 * when the fragment is shown again. releaseResources runs in both onStop and onDestroyView.
 */
package com.valtatix.tubar.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.common.BaseFragment;
import com.valtatix.tubar.manager.cache.ImageCache;
import com.valtatix.tubar.manager.cache.ImageDisplayCallback;
import com.valtatix.tubar.model.AlbumInfo;
import com.valtatix.tubar.model.Post;
import com.valtatix.tubar.util.DeviceHelper;

import java.io.File;

public class ADFragment extends BaseFragment {

    private AlbumInfo albumInfo;
	Post pictureModel;
	LinearLayout container;
	private ImageView imageView;
    private ImageDisplayCallback loader;
    Handler handler = new Handler();
    float scale = 0.0f;

    /**
     * These keys must match the ones read in onCreate.
     */
    public static ADFragment newInstance(Post picture,AlbumInfo albumInfo){
		ADFragment fragment = new ADFragment();
		Bundle args = new Bundle();
		args.putSerializable("PICTURE_MODEL",picture);
        args.putSerializable("ALBUM_INFO",albumInfo);
		fragment.setArguments(args);
		return fragment;
	}

	 private void bindViews(View view){
		    imageView = (ImageView)view.findViewById(R.id.show_image);
		    container = (LinearLayout)view.findViewById(R.id.container);
	 }
	    
	private void bindListeners(){
	container.setOnTouchListener(new SwipeTouchListener(this));
	loader = new AdImageLoadCallback(this);
	 }
	    
	private void showImage(){
		loadBitmap();
	}
	    
	 // reads the ad image from the local cache directory
	 private void loadBitmap(){
		 // Any exception is caught and ignored. If decodeFile cannot read the file it returns
		 // null, and the view is cleared.
		 try{
		 // The file name comes from the topic's image URL through ImageCache.toCacheFileName and
		 // is looked up in TuBarApp.cacheDirs[3].
		 String imgURL = ImageCache.toCacheFileName(pictureModel.topic.imageUrl);
	     Bitmap bitmap = BitmapFactory.decodeFile(TuBarApp.cacheDirs[3] + File.separator + imgURL);
	     imageView.setImageBitmap(bitmap);
		}catch(Exception e){
		}
	 }
	 
	 /**
	  * This can run twice in a row, from onStop and then onDestroyView. It only checks for null.
	  */
	 public void releaseResources(){
		    if(loader != null){
		    	loader = null;
		    }
	    	if (imageView != null) {
	              DeviceHelper.recycleImageView(imageView); 
		    }
	    }
	 
	 @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
		    super.onActivityCreated(savedInstanceState);
		    bindListeners();
		    showImage();
	    }
	    
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
			 super.onCreate(savedInstanceState);
	         if(getArguments() != null) {
		     pictureModel = (Post)getArguments().getSerializable("PICTURE_MODEL");
             albumInfo = (AlbumInfo) getArguments().getSerializable("ALBUM_INFO");
             // When no album was passed, the post's own album is used.
             if (albumInfo == null) {
                albumInfo = pictureModel.album;
              }
           }
         }
		   
		
	  @Override
	  public View onCreateView(LayoutInflater inflater, final ViewGroup container,
				Bundle savedInstanceState) {
			View layout = inflater.inflate(R.layout.picture_viewer, container,false);
		    bindViews(layout);
			return layout;
		}
			
       @Override
	  public void onDestroyView() {
			releaseResources();
			super.onDestroyView();
		}

		@Override
		public void onResume() {
			// A new listener and callback are created on each resume, replacing the earlier ones.
			super.onResume();
			bindListeners();
			showImage();
		}

		 @Override
		    public void onStop() {
			   super.onStop();
			   releaseResources();
		    }

}
