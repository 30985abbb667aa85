/*
 * The app's own package facts from PackageManager: version code and name, and the application's
 * meta-data strings. A failed lookup prints its stack trace and gives 0 or null.
 */
package com.drabero.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {

	static public int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	static public String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	static public String getAppMetadata(Context context, String name) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
