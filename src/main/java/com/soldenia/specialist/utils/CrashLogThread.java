/*
 * Runs CrashHandler.saveCrashInfo for one throwable on its own thread, so the handler can start it
 * and then join it.
 */
package com.soldenia.specialist.utils;

// 线程
final class CrashLogThread extends Thread
{
	// 异常
	private final Throwable error;

	// 崩溃处理
	final CrashHandler handler;

	// 构造器
	CrashLogThread(CrashHandler handler, Throwable error)
	{
		this.handler = handler;
		this.error = error;
	}

	@Override
	public final void run()
	{
		this.handler.saveCrashInfo(error);
	}
}
