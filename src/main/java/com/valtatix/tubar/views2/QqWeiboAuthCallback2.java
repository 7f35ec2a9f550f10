/*
 * Lifecycle callback handed to the QQ Weibo bind. When the bind manager calls onCreate, it posts
 * QqWeiboAuthSuccessTask2 to the fragment's handler; onStop and onDestroy do nothing.
 */
package com.valtatix.tubar.views2;

import com.valtatix.tubar.manager.callback.LifecycleCallback;

class QqWeiboAuthCallback2 implements LifecycleCallback {
  final QqWeiboClickListener clickListener;
  
  QqWeiboAuthCallback2(QqWeiboClickListener clickListener){
    this.clickListener=clickListener;
  }
  @Override
  public void onStop() {}

  @Override
  public void onDestroy() {}

  @Override
  public void onCreate() {
    clickListener.fragment.handler.post(new QqWeiboAuthSuccessTask2(this));
  }

}
