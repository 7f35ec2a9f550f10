/*
 * Classifies the device's active network as a small integer code and maps codes to display names.
 * getNetworkType reads the shared application context and returns 0 for no network or failure, 1
 * for mobile, 3 for Wi-Fi, and 4 for mobile whose type name contains cmwap. isConnected treats any
 * nonzero code as connected, while isNetworkAvailable checks every network the system reports.
 */
package com.valtatix.tubar.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;

public class NetworkUtils {

	public static int getNetworkType() {
        // Stays 0 when there is no active network, when the type is neither Wi-Fi nor mobile, or
        // when any step throws; this method never produces code 2.
        int nType = 0;
		try {
			// TuBarApp.appContext must be set before this is called; if it is null, the next call
			// throws, and the catch below makes the result 0.
			Context appCon = TuBarApp.appContext;
			ConnectivityManager connectivityManager = (ConnectivityManager) appCon
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    nType = 3;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    String extraInfo = networkInfo.getTypeName();
                    if (extraInfo.contains("cmwap") || extraInfo.contains("CMWAP")) {
                        nType = 4; // cmwap
                    } else {
                        nType = 1;
                    }
                }
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nType;
	}
	
    /**
     * 获取网络类型名称
     */
	public static String getNetworkTypeName(Context ctx, int networkType) {
		String strNetworkType = "";
		String[] arrNetworkType = ctx.getResources().getStringArray(R.array.network_types);

		// Each code from 0 to 4 picks the same index in R.array.network_types, so that array needs
		// at least five entries; any other code returns an empty string.
		switch (networkType) {
		case 0:
			strNetworkType = arrNetworkType[0];
			break;
		case 1:
			strNetworkType = arrNetworkType[1];
			break;
		case 2:
			strNetworkType = arrNetworkType[2];
			break;
		case 3:
			strNetworkType = arrNetworkType[3];
			break;
		case 4:
			strNetworkType = arrNetworkType[4];
			break;
		default:
			break;
		}
		return strNetworkType;
    }
	
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		} else {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					// Returns true as soon as one network reports itself available, which does not
					// mean it is connected.
					if (info[i].isAvailable()) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public static boolean isConnected(){
		return NetworkUtils.getNetworkType() >0 ;
	}
}
