/*
 * A clickable frame that switches between two text views, showing exactly one of them according to
 * checked, and passes each setChecked call to the listener when one is held.
 */
package com.valtatix.tubar.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valtatix.tubar.R;

public class CheckableFrameLayout extends FrameLayout {
	private TextView checkedView;
	private TextView uncheckedView;
	/**
	 * Starts false, but the text views keep their XML visibility until setChecked is first called.
	 */
	boolean checked = false;

	public CheckableFrameLayout(Context context) {
		super(context);
		initView(context);
	}

	public CheckableFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	private void initView(Context context) {
		// Inflated with no parent, so the XML root's layout attributes are dropped and addView
		// gives it default frame params.
		View view=LayoutInflater.from(getContext()).inflate(R.layout.view_check_fram,null);
		checkedView=(TextView) view.findViewById(R.id.tv_check);
		uncheckedView=(TextView) view.findViewById(R.id.tv_uncheck);
		addView(view);
		
		setOnClickListener(new CheckableClickListener(this));

	}

	public void setChecked(boolean isChecked) {
		checked = isChecked;
		if(checked){
			checkedView.setVisibility(View.VISIBLE);
			uncheckedView.setVisibility(View.GONE);
		}else{
			checkedView.setVisibility(View.GONE);
			uncheckedView.setVisibility(View.VISIBLE);
		}
		
		// Fires even when the value did not change.
		if(listener!=null){
			listener.onCheckedChanged(checked);
		}

	}

	public boolean isChecked() {

		return checked;
	}

	public void toggle() {
		setChecked(!checked);
	}
	
	private CheckListener listener;
	
}
