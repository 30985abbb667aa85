/*
 * Callback that receives a result code and a message.
 */
package com.drabero.util;

public interface DrabeRoCallBack {

	public void onResult(int code,String msg);
}
