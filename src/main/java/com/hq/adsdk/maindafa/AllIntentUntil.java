/*
 * Groups static helpers that start activities by fully qualified class name, with some of them
 * passing a "url" extra, together with public static string settings. setClassName resolves each
 * name inside the given context's package, so each target must be declared there, or startActivity
 * throws ActivityNotFoundException.
 */
package com.hq.adsdk.maindafa;

import android.content.Context;
import android.content.Intent;

public class AllIntentUntil {
	
	
	private String hite="alpha1   beta2    gamma3";
	
	/**
	 * Each call builds a fresh explicit intent and starts it straight away from the given context.
	 */
	public static void goHqMWeb(Context context,String url){
		Intent intent=new Intent();
		intent.setClassName(context, "com.hq.adsdk.maindafa.WebViewActivity");
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	public static void goXiaoZhuHqMWeb(Context context,String url){
		Intent intent=new Intent();
		intent.setClassName(context, "com.hq.adsdk.maindafa.HqMWeb");
		intent.putExtra("url", url);
		context.startActivity(intent);
	}
	public static void goMainActivity(Context context){
		Intent intent=new Intent();
		intent.putExtra("url", "http://www.tiku.cn/");
		// The target comes from TOMainActivity, which names MainMenu.
		intent.setClassName(context, TOMainActivity);
		context.startActivity(intent);
	}
	public static void goLoginActivity(Context context){
		Intent intent=new Intent();
		intent.setClassName(context, "com.hq.adsdk.maindafa.HqLoginWebActivity");
		context.startActivity(intent);
	}
	public static void goRegisterActivity(Context context){
		Intent intent=new Intent();
		intent.setClassName(context, "com.hq.adsdk.maindafa.HqRegisterWebActivity");
		context.startActivity(intent);
	}
	/**
	 * Public and non-final, so any code can reassign these values at run time.
	 */
	public static String Providerfile="fileInstalleProvider";
	public static String APPID="YOUR_APP_ID";
	public static String GOSWITCH="1";
	public static String TOMainActivity="com.draralix.CameraApp.MainMenu";
	public static String GOTime="0";

}
