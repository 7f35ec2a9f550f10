package com.valtatix.tubar.common;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments, on the support library like BaseActivity.
 */
public class BaseFragment extends Fragment {
}
