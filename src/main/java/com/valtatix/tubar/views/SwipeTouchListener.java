/*
 * Touch handler for an ad fragment that makes its container follow a horizontal drag and, on
 * release, tells a swipe from a tap. The down event stores the start X in the fragment's scale
 * field, and each move scrolls the container by the offset from that start. Up or cancel then
 * either pops the fragment off the back stack or resets the scroll and opens the topic's link.
 */
package com.valtatix.tubar.views;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.valtatix.tubar.manager.account.EventReporter;

class SwipeTouchListener implements View.OnTouchListener
{
	final ADFragment fragment;
	
	SwipeTouchListener(ADFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
        {
        	fragment.scale = event.getX();
        	break;
        }
		case MotionEvent.ACTION_MOVE:
		{
			float distance = event.getX() - fragment.scale;
			// Scrolling by the negated offset moves the content with the finger: a drag from x =
			// 100 to x = 150 gives distance 50 and scrollTo(-50, 0).
			fragment.container.scrollTo((int)-distance, 0);
			break;
		}

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		{
            float distance = Math.abs(event.getX() - fragment.scale);
            
            // a swipe closes the ad, a tap opens its link
            if( distance > 20 ) {
            	fragment.getActivity().getSupportFragmentManager().popBackStack();
            } 
            else {
                fragment.container.scrollTo(0, 0);
                
                try {
	                if ( fragment.pictureModel != null ) {
	                	if ( fragment.pictureModel.topic != null && !TextUtils.isEmpty(fragment.pictureModel.topic.albumName)) {
		                	Intent intent = new Intent();
		                	intent.setAction("android.intent.action.VIEW");
		                	// The link is read from the topic's albumName field and used as the
		                	// VIEW intent's data.
		                	Uri content = Uri.parse(fragment.pictureModel.topic.albumName);
		                	intent.setData(content);
		                    fragment.startActivity(intent);
		    				
		    				if ( fragment.getActivity() != null ) {
		    					EventReporter.getInstance().reportAdBtn( fragment.getActivity().getApplicationContext(), fragment.pictureModel.topic.photo);
		    				}
	                	}
	                }
                } catch(Exception e) {}
            }
           
	        break;
		}
		}
		
		// Returning true consumes every event, including down, which keeps the move and up events
		// of the gesture coming to this listener.
		return true;
	}
}
