/*
 * Reads facts about the device: manufacturer and model from Build, internal and external storage
 * in megabytes from StatFs, random UUIDs, and whether the active network is Wi-Fi. isWifiNetwork
 * reads the Activity stored by init, so init must run before it. The Build, UUID and storage
 * methods need no setup.
 */
package com.st.tank;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.UUID;

public class DeviceHelper {

	public static final int REQUEST_READ_PHONE_STATE = 1245431;
	private static Activity activity = null;

	public static void init(Activity context) {
		activity = context;
	}

	public static String buildInfo() {
		String info = "";
		String board = Build.BOARD;
		String abi = Build.CPU_ABI;
		String abi2 = Build.CPU_ABI2;
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		String serial = Build.SERIAL;
		return info;
	}

	public static String getManufacturer(){
		return Build.MANUFACTURER;
	}

	public static String getModel(){
		return Build.MODEL;
	}

	public static String getDeviceType() {
		// Joins manufacturer and model with an underscore, for example "Maker" and "X1" give
		// "Maker_X1".
		return getManufacturer() + "_" + getModel();
	}


	public static String getDeviceId() {
		return getDeviceId(activity);
	}

	public static String getDeviceId(Activity context) {
		return "";
	}

	public static String getDeviceUUID( ){
		String deviceId = getDeviceId();
		if(deviceId == null) {
			deviceId = DeviceHelper.getUUID();
		}
		// A new random UUID is appended on each call, so the result changes from call to call.
		deviceId += DeviceHelper.getUUID();
		return deviceId;
	}


	public static String getUUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 獲取可用的內部存儲（MB）
	 */
	public static int getAvailableInternalStorageSize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// The multiplication is done in long so large partitions do not overflow int. For example,
		// 1,000,000 free blocks of 4096 bytes give 4,096,000,000 bytes.
		long freeSpace = availableBlocks * blockSize;//字節數

		// Each shift by 10 divides by 1024 and truncates, so 4,096,000,000 bytes become 3906 MB
		// before the cast to int.
		return (int)((freeSpace >> 10) >> 10);//右移兩次10位，轉換為MB
	}

	/**
	 * 獲取總共的內部存儲（MB）
	 */
	public static int getTotalInternalStorageSize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		long totalSpace = totalBlocks * blockSize;//字節數

		return (int)((totalSpace >> 10) >> 10);//右移兩次10位，轉換為MB
	}

	/**
	 * 外部存儲是否可用
	 */
	public static boolean externalStorageAvailable() {
		// Only the MEDIA_MOUNTED state counts as available, so a read-only mount reports false.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 獲取可用的外部存儲（MB）
	 */
	public static int getAvailableExternalStorageSize() {
		int freeSpace = 0;
		// When external storage is not mounted, StatFs is never consulted and the method reports 0
		// MB.
		if(externalStorageAvailable() == true) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			long freeBytes = availableBlocks * blockSize;//字節數

			freeSpace = (int)((freeBytes >> 10) >> 10);//右移兩次10位，轉換為MB
		}

		return freeSpace;
	}

	/**
	 * 獲取總共的外部存儲（MB）
	 */
	public static int getTotalExternalStorageSize() {
		int totalSpace = 0;
		// The same mounted check applies here, so an unmounted card gives a total of 0 MB.
		if(externalStorageAvailable() == true) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			long totalBytes = totalBlocks * blockSize;//字節數

			totalSpace = (int)((totalBytes >> 10) >> 10);//右移兩次10位，轉換為MB
		}

		return totalSpace;
	}

	public static boolean isWifiNetwork(){
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo  activeNetwork = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when nothing is connected. That case returns false, and
		// so does any type other than Wi-Fi.
		if(activeNetwork != null) {
			return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
		}
		return false;
	}
}
