/*
 * Completion callback that clears the feedback text field when the confirm popup reports
 * completion.
 */
package com.valtatix.tubar.views;

class ImageUploadCallback implements CompletionCallback {
  final ImageUploadClickListener owner;

  ImageUploadCallback(ImageUploadClickListener owner) {
    this.owner = owner;
  }

    public void onComplete()
  {
    owner.activity.feedbackEdit.setText("");
  }
}
