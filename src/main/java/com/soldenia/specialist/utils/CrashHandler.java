/*
 * Installs itself as the default handler for uncaught exceptions and keeps the handler that was
 * set before it. When a crash arrives, it starts a CrashLogThread that writes the full cause chain
 * to a timestamped properties-format file under external storage. It also logs the same text
 * through AppLog2, waits for the file thread, then passes the crash on to the earlier handler.
 * getInstance creates the single instance lazily, and init must run before crashes are caught.
 */
package com.soldenia.specialist.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * @Description 崩溃处理类
 */
public final class CrashHandler implements UncaughtExceptionHandler
{

	private CrashHandler()
	{
	}

	// 系统默认的UncaughtException处理类
	private UncaughtExceptionHandler mDefaultHandler;
	// CrashHandler实例
	private static CrashHandler INSTANCE;

	/** 用来存储异常信息 */
	private Properties crashInfo = new Properties();


	/**
	 * 获取CrashHandler实例 ,单例模式
	 */
	public static CrashHandler getInstance()
	{
		// Created on the first call and reused for every later call.
		if (INSTANCE == null)
		{
			INSTANCE = new CrashHandler();
		}
		return INSTANCE;
	}

	/**
	 * 初始化
	 */
	public void init()
	{
		// The earlier handler is saved so uncaughtException can hand each crash on to it after
		// logging.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public void uncaughtException(Thread t, Throwable e)
	{
		// The log file is written on a separate thread, which is waited for before the crash is
		// handed to the previous handler.
		if (e != null)
		{
			// 保存错误日志记录
			Thread logThread = new CrashLogThread(this, e);
			logThread.start();

			final Writer result = new StringWriter();
			final PrintWriter printWriter = new PrintWriter(result);
			// Each throwable in the getCause chain is printed in turn, starting from the one that
			// was thrown.
			Throwable cause = e;
			while (cause != null)
			{
				cause.printStackTrace(printWriter);
				cause = cause.getCause();
			}
			final String stacktraceAsString = result.toString();
			printWriter.close();
			AppLog2.log("addLog result " + stacktraceAsString);
			try
			{
				// Joining here makes the file write finish before control passes to the earlier
				// handler.
				logThread.join();
			} catch (InterruptedException interrupted)
			{
				interrupted.printStackTrace();
			}
		}
		mDefaultHandler.uncaughtException(t, e);

	}

	/**
	 * 保存错误信息到文件中
	 * 
	 * @return 返回文件名称
	 */
	String saveCrashInfo(Throwable ex)
	{
		Writer info = new StringWriter();
		PrintWriter printWriter = new PrintWriter(info);
		Throwable cause = ex;
		while (cause != null)
		{
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		String result = info.toString();
		printWriter.close();
		// crashInfo is shared across calls, so the STACK_TRACE entry is replaced on each save.
		crashInfo.put("STACK_TRACE", result);
		FileOutputStream out = null;
		try
		{
			// The name has a resolution of one second, so two crashes within the same second get
			// the same name, and the later write truncates the earlier file.
			String time = new SimpleDateFormat("yyyy-MM-dd_HHmmss")
					.format(new Date());
			String fileName = "com.soldenia.specialist" + "_crash_" + time
					+ ".log";

			// 保存文件
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/medapp/e/log/", fileName);
			if (!file.exists())
			{
				// mkdirs creates any missing directories in the medapp/e/log path before the file
				// is created.
				file.getParentFile().mkdirs();
				file.createNewFile();
			}

			out = new FileOutputStream(file);
			crashInfo.store(out, "");
			out.flush();
			return fileName;
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			try
			{
				if (out != null)
				{
					out.close();
				}
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		// Reached only when a step above threw, so callers get null instead of a file name.
		return null;
	}

}
