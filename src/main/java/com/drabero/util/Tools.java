/*
 * Static helpers used across the app: a file copy that replaces any existing target, a process
 * exit, a carrier code lookup from the SIM operator string, a foreground check, and org.json
 * accessors that catch the parse errors and return null, zero, false or a caller default instead.
 * The methods share no state and can be called in any order. Callers must check the returned value
 * themselves, because a missing key and a stored zero or false look the same.
 */
package com.drabero.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tools {

	/**
	 * Returns true only after the whole source has been streamed into a newly created dest. It
	 * returns false when the source is missing, the parent folders cannot be made, the new file
	 * cannot be created, or any read or write throws.
	 */
	static public boolean copyFile(String src, String dest){

		File srcFile = new File(src);
		if(!srcFile.exists())
			return false;

		File destFile = new File(dest);

		//目的ファイルの親ディレクトリを作成。
		if(!destFile.getParentFile().exists()){
			// mkdirs creates every missing level at once, so dest a/b/c/x.bin with only a present
			// makes b and c.
			if(!destFile.getParentFile().mkdirs())
				return false;
		}

		//既に目的ファイルが存在する場合削除。
		if(destFile.exists()){
			// Deleting first lets createNewFile below succeed, since it returns false for an
			// existing file. The delete result is ignored, so a file that cannot be removed makes
			// the copy return false there.
			destFile.delete();
		}

		try {
			//ファイルを作成。

			if(destFile.createNewFile()){

				// Both streams are closed however the copy ends.
				try (InputStream srcStream = new FileInputStream(src);
						FileOutputStream destStream = new FileOutputStream(dest)) {

					//読込と書込用バッファを確保。
					byte[] buf = new byte[32768];
					int len;
					int filesize = 0;

					//ファイルコピー処理。
					while((len = srcStream.read(buf)) != -1){
						filesize += len;
						// Prints the running byte total after each chunk; reads of up to 32768 bytes
						// on a 70000-byte file could print 32768, 65536, 70000.
						System.out.println(filesize);
						destStream.write(buf, 0, len);
					}
				}
			}
			else{
				return false;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
	
	static public  void exitsure(Context  context) {
		
		
 		System.exit(0); //正常退出程序
 		android.os.Process.killProcess(android.os.Process.myPid());
 		
	}
	
	
	/**
	 * 根据SIM卡运营商代码(MCC+MNC)判断运营商：1为中国移动，2为中国联通，3为中国电信，其他为0
	 * IMSI由MCC、MNC、MSIN组成，其中MCC为移动国家号码，由3位数字组成，
	 * 唯一地识别移动客户所属的国家，我国为460；MNC为网络id，由2位数字组成，
	 * 用于识别移动客户所归属的移动网络。所以要区分是移动还是联通，只需取得SIM卡中的MNC字段即可
	 */
	static  public int getIMSI(Context context) {
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

	
		// The first group of codes is matched anywhere in the operator string with indexOf, while
		// the other two need an exact equals. A null or unmatched operator falls through to 0.
		String simOperator = telManager.getSimOperator();
		if (simOperator != null) {
			if ((simOperator.indexOf("46000") >= 0) || (simOperator.indexOf("46002") >= 0)|| (simOperator.indexOf("46007") >= 0)) {
				return 1;
			} else if (simOperator.equals("46001")) {
				return 2;
			} else if (simOperator.equals("46003")) {
				return 3;
			}
		}

		return 0;

	}
	
	
	
	
	/**
	 * Returns null instead of throwing when str is not valid JSON object text.
	 */
	public  static JSONObject getJSONObject(String str)
	{
		JSONObject json=null;
		try {
			json = new JSONObject (str);
		} catch (JSONException e) {
		}	
		return json;
	}
	
	/**
	 * Returns null when field is absent or holds no object.
	 */
	public static JSONObject getJSONObject(JSONObject json,String field)
	{
		JSONObject value=null;
		try {
			value = json.getJSONObject(field);
		} catch (JSONException e) {
		}	
		return value;
	}
	
	public static JSONArray getJsonArray(JSONObject json,String field)
	{
		
		JSONArray value=null;
		try {
			value = json.getJSONArray(field);
		}catch(Exception e){
		}
		return value;
	}
	
	/**
	 * Works like the two-argument form but falls back to defaultValue, so a missing "name" with
	 * defaultValue "none" gives "none".
	 */
	static public String getJsonString(JSONObject json,String key,String defaultValue)
	  {
	 	 String ret=null;
	 	 try {
	 		ret=json.getString(key); 
	 	 }
	       catch (Exception e) {
			}
	       if(ret==null)return defaultValue;
		return ret;
	  }
	 static public String  getJsonString(JSONObject json,String key)
	  {
	 	 String ret=null;
	 	 try {
	 		ret=json.getString(key); 
	 	 }
	       catch (Exception e) {
			}return ret;
	  }
	 
	 /**
	  * Reads the value as a double and narrows it to float; any failure yields 0.
	  */
	 public static float getJsonFloat(JSONObject json,String key)
	  {
		  float ret=0;
		  try {
			  ret = (float)(json.getDouble(key));
		  }  catch (Exception e) {
			}return ret;
	  }
	 /**
	  * Unlike most accessors here, a failure prints its stack trace before false is returned.
	  */
	 static public boolean getJsonBoolean(JSONObject json,String key)
	  {
		  boolean ret=false;
		  try {
			  ret = json.getBoolean(key);
		  }  catch (Exception e) {
			  e.printStackTrace();
			}return ret;
		  
	  }
	 /**
	  * A put that throws is silently dropped, leaving json unchanged.
	  */
	 static public void    putJsonValue(JSONObject json,String key,Object obj)
	 {
		 try {
			json.put(key, obj);
		} catch (JSONException e) {
		}
		 
	 }
	 
 	 static public int getJsonInt(JSONObject json,String key)
 	  {
 	 	 int ret=0;
 	 	 try {
 	 		ret=json.getInt(key); 
 	 	 }
 	       catch (Exception e) {
 			}return ret;
 	  }
 	 
 	/**
 	 * A failure prints its stack trace and returns 0.
 	 */
 	static public long getJsonLong(JSONObject json,String key)
  	  {
 	 	 long ret=0;
 	 	 try {
 	 		ret=json.getLong(key); 
 	 	 }
 	       catch (Exception e) {
 	    	  e.printStackTrace();
 			}return ret;
		  
  	  }
	
 	 /**
 	  * True only when a running process named exactly like this package reports foreground
 	  * importance; a null process list gives false.
 	  */
 	 @SuppressWarnings("deprecation")
 	 public static boolean isAppOnForeground(Context mContext) {
 	 	      // Returns a list of application processes that are running on the
 	 	      // device
 	 	      ActivityManager activityManager = (ActivityManager) mContext
 	 		                  .getApplicationContext().getSystemService(
 	 		                             Context.ACTIVITY_SERVICE);
 	 	      String packageName = mContext.getApplicationContext()
 	 		                  .getPackageName();
 	 	      List<RunningAppProcessInfo> appProcesses = activityManager
 	 		                  .getRunningAppProcesses();
 	 	      if (appProcesses == null)
 	 		              return false;
 	 	      for (RunningAppProcessInfo appProcess : appProcesses) {
 	 	             // The name of the process that this object is associated
 	 	             // with.
 	 	              if (appProcess.processName.equals(packageName)
 	 	                                   && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
 	 	                           return true;
 	 	               }
 	 	    }
 	 	     return false;
 	 	 }

}
