/*
 * Exit confirmation dialog with quit, minimize and cancel buttons and an on/off switch that
 * decides whether the cache is cleared on quit. onCreate inflates the layout, resets the switch
 * and attaches one listener per control. The listeners read and write the package-visible fields
 * activity, toggleImage and toggled directly, so those fields must stay reachable from the
 * package. ToggleClickListener flips toggled and its image, and ExitClickListener reads toggled
 * when quitting.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtatix.tubar.R;

public class ExitConfirmDialog extends Dialog  {

	
	/**
	 * Hosting activity; MinimizeClickListener uses it to move the task back, and ExitClickListener
	 * uses it for the application context.
	 */
	Activity activity;
	ImageView toggleImage;
	private RelativeLayout toggleLayout;
	private Button exitButton; 
	private Button minimizeButton;
	private Button cancelButton;
	/**
	 * Switch state; true means the cache is cleared when the user quits.
	 */
	boolean toggled = false;
	
	public ExitConfirmDialog(Activity context, int theme) {
		super(context, theme);
		this.activity = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_exit_confirm);
		
		exitButton = (Button)this.findViewById(R.id.dialog_exit_confirm_quit);
		minimizeButton = (Button)this.findViewById(R.id.dialog_exit_confirm_minimize);
		cancelButton = (Button)this.findViewById(R.id.dialog_exit_confirm_cancel);
		toggleImage = (ImageView)this.findViewById(R.id.dialog_exit_confirm_toggle_img);
		toggleLayout = (RelativeLayout)this.findViewById(R.id.dialog_exit_confirm_toggle);
		
		// Because of this reset, each time the dialog content is created the switch starts off and
		// shows the unselected image.
		toggled = false;
		if(toggled){
			toggleImage.setImageResource(R.drawable.settings_switch_selected);
		}else{
			toggleImage.setImageResource(R.drawable.settings_switch);
		}
		
		toggleLayout.setOnClickListener(new ToggleClickListener(this));
		exitButton.setOnClickListener(new ExitClickListener(this));
		minimizeButton.setOnClickListener(new MinimizeClickListener(this));
		cancelButton.setOnClickListener(new DismissClickListener2(this));
		
	}

	 
}
