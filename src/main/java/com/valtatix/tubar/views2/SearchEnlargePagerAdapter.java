/*
 * Builds one SearchEnlargeFragment per post in the activity's picList and counts pages from that
 * list, returning 0 when it is null.
 */
package com.valtatix.tubar.views2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

class SearchEnlargePagerAdapter  extends FragmentStatePagerAdapter {

 final SearchEnlargeActivity activity;

 public SearchEnlargePagerAdapter(SearchEnlargeActivity activity, FragmentManager manager) {
  super(manager);

  this.activity = activity;
 }

 @Override
 public void destroyItem(ViewGroup container, int position, Object object) {
  // releaseResources is tried on each removed page, and any exception is ignored so the page is
  // still destroyed.
  try {
   ((SearchEnlargeFragment) object).releaseResources();
  } catch (Exception e) {}
  super.destroyItem(container, position, object);
 }

 @Override
 public int getCount() {
  int i;
  if (this.activity.picList != null) {
   i = this.activity.picList.size();
  } else {
   i = 0;
  }
  return i;
 }

 @Override
 public Fragment getItem(int position) {
  return SearchEnlargeFragment.newInstance(this.activity.picList.get(position));
 }

 @Override
 public int getItemPosition(Object object) {
  // -2 is POSITION_NONE, so every page is rebuilt on each data change.
  return -2;
 }

 @Override
 public void notifyDataSetChanged() {
  // While the activity is stopped, the change is skipped. Otherwise the current picture is
  // reopened 300 ms later.
  if (!this.activity.isStopped) {
   super.notifyDataSetChanged();
   this.activity.handler.postDelayed(new SearchEnlargePagerAdapterRefreshRunnable(this), 300L);
  }
 }
}
