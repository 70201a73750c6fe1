/*
 * Null-tolerant parsing helpers for configuration strings.
 */
package com.renrevia.analytics.log.client;

public class AnalyticsUtil {
	
	
	public static int parseInt(String str, int defaultValue){
		
		/**
		 * Default incase string is null
		 */
		int rv = defaultValue;
		
		if(str != null){
			try {
				// Surrounding whitespace is trimmed, so " 42 " gives 42, while "4x" keeps
				// defaultValue.
				rv = Integer.parseInt(str.trim());
			} catch (NumberFormatException e) {
				/**
				 * do nothing
				 */
			}
		}
		
		return rv;
	}
	
	public static boolean parseBoolean(String str){
		
		// Null yields false; otherwise only "true" in any letter case yields true.
		boolean b = false;
		
		if(str != null){
			b = Boolean.parseBoolean(str.trim());
		}
		
		return b;
	}

}//end class AnalyticsUtil
