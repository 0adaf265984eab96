package com.privabex.android.powerbuddies;

import android.util.Log;

/**
 * This logger centralizes all logging of actual errors, warnings etc.
 */
public class PowerBuddiesLogger {

	/**
	 * Every message is logged under this class's name. The calling class and method are put into
	 * the message text instead.
	 */
	private static final String TAG = PowerBuddiesLogger.class.getSimpleName();
	
	/**
	 * Empty, so verbose, debug, info and method-call logging cost only the call.
	 */
	public static void logVerbose(String message) {
		
	}
	
	public static void logDebug(String message) {
		
	}

	/**
	 * An informational message.
	 * 
	 * @param message The message to log.
	 */
	public static void logInfo(String message) {
		
	}

	/**
	 * An unexpected message / warning.
	 * 
	 * @param message The message to log.
	 */
	public static void logWarning(String message) {
		
		// Index 3 is taken as the method that called this one. Calling it through another helper
		// would report that helper instead.
		StackTraceElement stackTraceElementInfo = Thread.currentThread().getStackTrace()[3];
		
		Log.w(
			TAG,
			stackTraceElementInfo.getClassName() + "." + stackTraceElementInfo.getMethodName() + "(): " + message
		);
	}

	/**
	 * An error.
	 * 
	 * @param message The message to log.
	 */
	public static void logError(String message) {
		
		StackTraceElement stackTraceElementInfo = Thread.currentThread().getStackTrace()[3];
		
		Log.e(
			TAG,
			stackTraceElementInfo.getClassName() + "." + stackTraceElementInfo.getMethodName() + "(): " + message
		);
	}
	
	/**
	 * Logs like logError, then always throws a RuntimeException with the same text, so it never
	 * returns normally.
	 */
	public static void logErrorAndThrow(String message) {
		
		StackTraceElement stackTraceElementInfo = Thread.currentThread().getStackTrace()[3];
		String fullMessage = stackTraceElementInfo.getClassName() + "." + stackTraceElementInfo.getMethodName() + "(): " + message;
		
		Log.e(TAG, fullMessage);
		
		throw new RuntimeException(fullMessage);
	}
	
	public static void logMethodCall() {
		
	}
}
