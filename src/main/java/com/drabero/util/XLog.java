/*
 * Writes Android log lines under one shared tag through a single Logger kept in a static field,
 * with each static method forwarding to it. The Logger drops messages below its threshold and
 * prefixes the rest with the calling file, line and method.
 */
package com.drabero.util;

import android.util.Log;

/**
 * Log工具。
 *
 */
public class XLog {
	private static class Logger {
		public static final int VERBOSE = 2;
		public static final int DEBUG = 3;
		public static final int INFO = 4;
		public static final int ERROR = 6;

		private String tag = null;
		/**
		 * The default threshold is ERROR, so only e() logs until setLevel lowers it.
		 */
		private int level = ERROR;

		public Logger(String tag) {
			this.tag = tag;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		private String createMessage(String msg) {
			try {
				StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
				// Index 5 counts on the frame depth of a call made through XLog's static methods
				// and then a Logger method. If the lookup throws, the plain message is used.
				StackTraceElement stack = stackTraces[5];
				String className = stack.getFileName();
				int lineNumber = stack.getLineNumber();
				String methodName = stack.getMethodName();
				return String.format("[%s:%d %s] %s", className, lineNumber, methodName, msg);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return msg;
		}

		public void error(String msg) {
			// A message passes when its priority is at least level; after setLevel(3), debug, info
			// and error log, while verbose (2) is skipped.
			if(ERROR < this.level) {
				return;
			}
			msg = createMessage(msg);
			Log.e(this.tag, msg);
		}

		public void verbose(String msg) {
			if(VERBOSE < this.level) {
				return;
			}
			msg = createMessage(msg);
			Log.v(this.tag, msg);
		}

		public void info(String msg) {
			if(INFO < this.level) {
				return;
			}
			msg = createMessage(msg);
			Log.i(this.tag, msg);
		}

		public void debug(String msg) {
			if(DEBUG < this.level) {
				return;
			}
			msg = createMessage(msg);
			Log.d(this.tag, msg);
		}
	}

	private static Logger instance = getLogger("drabero");

	private static Logger getLogger(String tag) {
		return new Logger(tag);
	}

	public static void setLevel(int level) {
		instance.setLevel(level);
	}

	public static void e(String msg) {
		instance.error(msg);
	}

	public static void v(String msg) {
		instance.verbose(msg);
	}

	public static void i(String msg) {
		instance.info(msg);
	}

	public static void d(String msg) {
		instance.debug(msg);
	}
}
