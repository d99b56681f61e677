package com.soldenia.specialist.utils;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @Description 保存图片的异步任务
 */
public final class BitmapSaveTask extends AsyncTask<Object, Void, Boolean>
{

	/**
	 * 保存的路径
	 */
	private String filePath;
	/**
	 * bitmap
	 */
	private Object bitmap;
	/**
	 * 接口
	 */
	private SaveResultListener callback;

	/**
	 * The path and bitmap are fixed here; any params passed to execute() are never read by
	 * doInBackground. A null listener is allowed.
	 */
	public BitmapSaveTask(String filePath, Object buffer, SaveResultListener callback)
	{
		this.filePath = filePath;
		this.bitmap = buffer;
		this.callback = callback;
	}

	/**
	 * 在doInBackground的参数部分第三个泛型给了一个boolean类型 <在doInBackground方法中什么时候返回了，什么就是表示这个线程结束了就会执行这个方法>
	 */
	@Override
	protected void onPostExecute(Boolean result)
	{
		super.onPostExecute(result);
		// Runs on the UI thread after doInBackground returns, and reports the same path the task
		// was built with.
		if (null != callback)
		{
			callback.onSaveResult(result, filePath);
		}
	}

	@Override
	protected Boolean doInBackground(Object... params)
	{
		return saveBitmap();
	}

	/**
	 * 保存bitmap到文件中。
	 * 
	 * @return true if the bitmap saved ok, false for all other cases.
	 */
	private Boolean saveBitmap()
	{
		boolean success = false;

		// Any object that is not a Bitmap, including null, returns false and leaves the file
		// untouched.
		if (bitmap instanceof Bitmap)
		{
			Bitmap b = (Bitmap) bitmap;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless and ignores the quality value, so 100 only fills the parameter.
			b.compress(CompressFormat.PNG, 100, baos);
			try
			{
				byte[] output = baos.toByteArray();
				if (null != output && output.length != 0)
				{
					String path = filePath;
					File temp = new File(path);
					if (!temp.exists())
					{
						temp.createNewFile();
					}
					FileOutputStream fos = new FileOutputStream(temp);
					try
					{
						fos.write(output);
						fos.flush();
					} finally
					{
						fos.close();
					}
				}
				// This is also reached when the encoded array is empty and nothing was written, so
				// that case reports true.
				success = true;
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return success;
	}

	/**
	 * Interface will get to know on save bitmap result.
	 */
	public interface SaveResultListener
	{
		/**
		 * 
		 * @param result
		 *            result of bitmap saving. if true, save succeed; otherwise,
		 *            save failed.
		 * @param saveFilePath
		 *            the path that the bitmap be saved.
		 */
		void onSaveResult(boolean result, String saveFilePath);
	}
}
