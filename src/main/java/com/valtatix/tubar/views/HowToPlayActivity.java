/*
 * Displays the how-to-play layout; its only control is a close button whose clicks go to a
 * HowToPlayCloseListener given this activity.
 */
package com.valtatix.tubar.views;

import android.os.Bundle;
import android.widget.Button;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

public class HowToPlayActivity extends BaseActivity {
	
	private Button closeButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.how_to_play);
        
        this.closeButton = (Button) findViewById(R.id.how_to_play_close);
        this.closeButton.setOnClickListener(new HowToPlayCloseListener(this));
    }
    
}
