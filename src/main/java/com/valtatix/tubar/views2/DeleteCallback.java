/*
 * Shows toasts as the photo manager's guarded task reports its steps: step three shows a resource
 * toast with an icon, step four shows a message toast, and the other steps do nothing.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.callback.WizardCallback;

class DeleteCallback implements WizardCallback {

	final DeleteItemClickListener owner;
	
	DeleteCallback(DeleteItemClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFirstStep() {
		// To do nothing
	}

	@Override
	public void onSecondStep() {
		// To do nothing
	}

	@Override
	public void onThirdStep() {
		TuBarApp.getInstance().showResourceToast(2131361937, 2130837961);
	}

	@Override
	public void onFourthStep() {
		TuBarApp.getInstance().showMessageToast(2131361806);
	}

	@Override
	public void onFifthStep() {
		// To do nothing
	}
}
