/*
 * An application subclass that sets up app-wide resources when the process starts and holds state
 * that activities share. onCreate stores the application context and builds a folder tree on
 * external storage when that storage is usable. It then starts logging, crash handling and the
 * update agent, creates the activity list and fetches the notification manager, so the other
 * members depend on it having run. Both show methods post under one notification id, so each
 * replaces the last and cancelNotification removes it. The image loader and its display options
 * are built lazily behind class-level locks, and the activity list lets every registered activity
 * be finished at once.
 */
package com.soldenia.specialist.module;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.RemoteViews;

import com.soldenia.specialist.R;
import com.soldenia.specialist.database.DatabaseHelper;
import com.soldenia.specialist.ui.CenterActivity2;
import com.soldenia.specialist.ui.LeftMainActivity;
import com.soldenia.specialist.ui.MainActivity;
import com.soldenia.specialist.ui.MessageDetailActivity2;
import com.soldenia.specialist.utils.AppLog2;
import com.soldenia.specialist.utils.CrashHandler;
import com.soldenia.specialist.utils.DeviceUtils;
import com.soldenia.specialist.utils.PrefsUtils;
import com.soldenia.specialist.utils.StorageHelper;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.L;
import com.umeng.a.b_2;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *  自定义application类
 *  
 */
public class GlobalApplication extends Application {

	/**
	 * Set in onCreate and passed by getImageLoader into the loader configuration, so it is null
	 * until the application has been created.
	 */
	public static Context appContext;
	/**
	 * Fetched at the end of onCreate; the show and cancel methods use it directly, so they must
	 * not run before that.
	 */
	private NotificationManager notificationManager;

	private final static String TAG = GlobalApplication.class.getSimpleName();

	public static int unreadCount = 0;

	public static Boolean backFromImagePager = false;

	public static Boolean flagD = false;

	public static int stateE = -1;
	public static int stateF = -1;
	public static int stateG = -1;

	/**
	 * 通知栏打开订单：MainActivity写入，CenterActivity2读取后打开对应详情
	 */
	public static boolean pendingOpen;
	public static int pendingOpenTarget = -1, pendingOpenType = -1;
	
	/**
	 * Each of these three references is changed only by its setter, and its getter returns it only
	 * while that activity is not finishing.
	 */
	private MessageDetailActivity2 messageDetailActivity;
	
	private CenterActivity2 centerActivity;
	
	private LeftMainActivity leftMainActivity;
	


	/**
	 * Order matters here: appContext is set first so the image loader can be configured.
	 * activityStack and notificationManager are created here, and the static activity methods and
	 * the notification methods rely on them.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		AppLog2.log("GlobalApplication onCreate====================================");
		appContext = getApplicationContext();
		// 文件目录
		try {
			File externalStorage;
			int processExternalStorage; // 0可用 1未挂载 2不可用
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// Mounted storage still counts as unusable (2) when StorageHelper reports it
				// unavailable; only state 0 creates the folders.
				if (StorageHelper.isAvailable())
					processExternalStorage = 0;
				else
					processExternalStorage = 2;
			} else
				processExternalStorage = 1;
			if (processExternalStorage == 0) {
				externalStorage = Environment.getExternalStorageDirectory();
				AppLog2.log("mExternalStorage = " + externalStorage);

				// mkdirs also creates missing parents, so this first call builds /soldenia/e/
				// itself; each folder is created only if absent, so a restart leaves existing ones
				// untouched.
				File dir01 = new File(externalStorage + "/soldenia/e/");
				if (!dir01.exists()) {
					dir01.mkdirs();
				}
				File dir02 = new File(externalStorage + "/soldenia/e" + "/download/");
				if (!dir02.exists()) {
					dir02.mkdirs();
				}
				File dir03 = new File(externalStorage + "/soldenia/e" + "/other/");
				if (!dir03.exists()) {
					dir03.mkdirs();
				}
				File dir04 = new File(externalStorage + "/soldenia/e" + "/image/");
				if (!dir04.exists()) {
					dir04.mkdirs();
				}
				File dir05 = new File(externalStorage + "/soldenia/e" + "/log/");
				if (!dir05.exists()) {
					dir05.mkdirs();
				}
				File dir06 = new File(externalStorage + "/soldenia/e" + "/media/");
				if (!dir06.exists()) {
					dir06.mkdirs();
				}
				File dir07 = new File(externalStorage + "/soldenia/e" + "/loader/");
				if (!dir07.exists()) {
					dir07.mkdirs();
				}

				// 创建系统多媒体识别文件
				File mediaNoMedia = new File(externalStorage + "/soldenia/e" + "/media" + "/.nomedia");
				// A .nomedia file makes the platform media scanner skip that folder, keeping
				// cached and media files out of galleries.
				if (!mediaNoMedia.exists()) {
					mediaNoMedia.createNewFile();
				}
				File loaderNoMedia = new File(externalStorage + "/soldenia/e" + "/loader" + "/.nomedia");
				if (!loaderNoMedia.exists()) {
					loaderNoMedia.createNewFile();
				}
			}
		} catch (IOException e) {
			// An IOException from creating a .nomedia file skips the remaining file creation but
			// not the rest of onCreate.
			e.printStackTrace();
		}
		AppLog2.init();
		b_2.c();
		b_2.b();
		b_2.a();
		b_2.a(this);
		// 更新相关
		UmengUpdateAgent.setAppkey(null);
		UmengUpdateAgent.setChannel(null);
		// The update agent is allowed to check on any network, not only Wi-Fi, and uses delta
		// updates and an automatic prompt.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setDeltaUpdate(true);
		UmengUpdateAgent.setUpdateAutoPopup(true);
		UmengUpdateAgent.setRichNotification(true);
		UmengUpdateAgent.setUpdateUIStyle(0);

		// Created here rather than at declaration, so addActivity, removeActivity and
		// finishAllActivities throw a NullPointerException if they are called before onCreate.
		activityStack = new ArrayList<Activity>();
		CrashHandler crashHandler = CrashHandler.getInstance();
		getApplicationContext();
		crashHandler.init();

		// 获取系统服务NotificationManager
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	/**
	 * 窗口未结束时返回该窗口，否则返回null
	 * @return
	 */
	public final MessageDetailActivity2 getMessageDetailActivity() {
		if(messageDetailActivity != null && !messageDetailActivity.isFinishing()) {
			return messageDetailActivity;
		}
		
		return null;
	}
	
	/**
	 * @param messageDetailActivity
	 */
	public final void setMessageDetailActivity(MessageDetailActivity2 messageDetailActivity) {
		// This is the only place the field changes, and passing null clears it.
		this.messageDetailActivity = messageDetailActivity;
	}
	
	/**
	 * 窗口未结束时返回该窗口，否则返回null
	 * @return
	 */
	public final CenterActivity2 getCenterActivity() {
		if(centerActivity != null && !centerActivity.isFinishing()) {
			return centerActivity;
		}
		
		return null;
	}
	
	/**
	 * @param centerActivity
	 */
	public final void setCenterActivity(CenterActivity2 centerActivity) {
		this.centerActivity = centerActivity;
	}
	
	/**
	 * 窗口未结束时返回该窗口，否则返回null
	 * @return
	 */
	public final LeftMainActivity getLeftMainActivity() {
		if(leftMainActivity != null && !leftMainActivity.isFinishing()) {
			return leftMainActivity;
		}
		
		return null;
	}
	
	/**
	 * @param leftMainActivity
	 */
	public final void setLeftMainActivity(LeftMainActivity leftMainActivity) {
		this.leftMainActivity = leftMainActivity;
	}
	
	/**
	 *@cname	推送通知
	 */
	public final void showConsultationNotification(String consulationId) {
		// A null id posts nothing.
		if(consulationId != null) {
			// 定义Notification的各种属性
			//icon,标题,时间
			Notification notification = new Notification(R.drawable.notify_image, getString(R.string.xxx), System.currentTimeMillis());

			// Lights follow the system default, and FLAG_AUTO_CANCEL removes the notification when
			// the user taps it.
			notification.defaults |= Notification.DEFAULT_LIGHTS;
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			
			// Sound and vibration each depend on a stored preference that defaults to on.
			if(isSoundEnabled()) {
				/* 获取引用用通知声音。Android引用系统的多媒体，以“Uri:authority+apth+id”形式表示 */
				notification.sound = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.notify_sound);
			}
			
			// The pattern alternates off and on times in milliseconds: wait 100, vibrate 250, wait
			// 100, vibrate 500.
			if(isVibrateEnabled() ) {
				/* 设定震动(参数二：静止多少秒，参数三：震动多少秒，参数四.。。) 需要权限<uses-permission android:name="android.permission.VIBRATE"/> */
				notification.vibrate = new long[] {100, 250, 100, 500};
			}

			// Notification的显示效果
			RemoteViews contentView = new RemoteViews(this.getPackageName(), R.layout.notification);
			contentView.setTextViewText(R.id.notify_text, getString(R.string.nyxxx));
			notification.contentView = contentView;
			//让用户单击Notification后转入新的Activity
			Intent notificationIntent = new Intent(this , MainActivity.class);
			// Here the id goes under ConsulationId, whereas showNotification puts it under i1;
			// both name CenterActivity2 under i7.
			notificationIntent.putExtra("ConsulationId", consulationId);
			notificationIntent.putExtra("i7", "CenterActivity2");
			/* 创建PendingIntent作为设置递延运行的Activity */
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			// With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent is
			// kept and its extras are replaced, so a tap delivers the newest id.
			notification.contentIntent = contentIntent;
			//设置通知的编号为951751
			notificationManager.notify(951751, notification);
		}
	}
	
	/**
	 * 推送
	 */
	public final void showNotification(String consulationId, int type) {
		if(consulationId != null) {
			// 定义Notification的各种属性
			//icon,标题,时间
			Notification notification = new Notification(R.drawable.notify_image, getString(R.string.xxx), System.currentTimeMillis());

			notification.defaults |= Notification.DEFAULT_LIGHTS;
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			
			if(isSoundEnabled()) {
				/* 获取引用用通知声音。Android引用系统的多媒体，以“Uri:authority+apth+id”形式表示 */
				notification.sound = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.notify_sound);
			}
			
			if(isVibrateEnabled() ) {
				/* 设定震动(参数二：静止多少秒，参数三：震动多少秒，参数四.。。) 需要权限<uses-permission android:name="android.permission.VIBRATE"/> */
				notification.vibrate = new long[] {100, 250, 100, 500};
			}

			// Notification的显示效果
			RemoteViews contentView = new RemoteViews(this.getPackageName(), R.layout.notification);
			String msg = getString(R.string.nyxxx);
			Intent notificationIntent = new Intent(this , MainActivity.class);
			// Type picks the message and the intent. Types 2, 3 and 4 each set their own action
			// and put i9 as true and i10 as the type; for example, type 3 shows nyxddhwzxx with
			// action j5 and i10 = 3. Any other type keeps the default message, with no action and
			// neither extra.
			if(type == 2) {
				msg = getString(R.string.nyxdjhddxx);
				// Distinct actions keep each type's PendingIntent separate, while the notification
				// itself still replaces the previous one through the shared id.
				notificationIntent.setAction("j3");
				notificationIntent.putExtra("i9", true);
				notificationIntent.putExtra("i10", 2);
			} else if(type == 3) {
				msg = getString(R.string.nyxddhwzxx);
				notificationIntent.setAction("j5");
				notificationIntent.putExtra("i9", true);
				notificationIntent.putExtra("i10", 3);
			} else if(type == 4) {
				msg = getString(R.string.nyxdjzxx);
				notificationIntent.setAction("j6");
				notificationIntent.putExtra("i9", true);
				notificationIntent.putExtra("i10", 4);
			}
			contentView.setTextViewText(R.id.notify_text, msg);
			AppLog2.log(TAG + "--------" + "msg", msg);
			notification.contentView = contentView;
			//让用户单击Notification后转入新的Activity
			
			notificationIntent.putExtra("i1", consulationId);
			notificationIntent.putExtra("i7", "CenterActivity2");
			/* 创建PendingIntent作为设置递延运行的Activity */
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.contentIntent = contentIntent;
			//设置通知的编号为951751
			notificationManager.notify(951751, notification);
		}
	}
	

	/**
	 * Both preference reads default to true, so sound (a5) and vibration (a4) stay on until a
	 * stored value turns them off.
	 */
	private static boolean isSoundEnabled() {
		return PrefsUtils.getBoolean("a5", Boolean.valueOf(true));
	}
	
	private static boolean isVibrateEnabled() {
		return PrefsUtils.getBoolean("a4", Boolean.valueOf(true));
	}
	
	/**
	 *@cname	取消推送通知
	 */
	public final void cancelNotification() {
		// Removes whichever notification either show method posted last, since both use this id.
		notificationManager.cancel(951751);
	}
	
	/**
	 * 判断程序进程是否处于后台
	 * @return
	 */
	public final boolean isAppInBackground() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> tasksInfo = am.getRunningAppProcesses();
		// Only the process whose name equals the package name is checked. Importance levels other
		// than IMPORTANCE_BACKGROUND count as not in the background, and a process missing from
		// the list also gives false.
		for(RunningAppProcessInfo info : tasksInfo){
			if(info.processName.equals(getPackageName())){
				return info.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
			}
		}
		return false;
	}
	
	/** 判读当前屏幕状态
	 * @return
	 */
	public final boolean isScreenOn() {
		android.os.PowerManager manager = (android.os.PowerManager) getSystemService(Context.POWER_SERVICE);
		return manager.isScreenOn();
	}

	/**
	 * Shared across the process; assigned once by getImageLoader and reused after that.
	 */
	private static ImageLoader imageLoader;
	/**
	 * Each option set is built on its first request by its getter and kept for the life of the
	 * process.
	 */
	private static DisplayImageOptions headOptions;      // 头像
	private static DisplayImageOptions cellOptions;
	private static DisplayImageOptions loadingOptions;
	private static DisplayImageOptions messageImageOptions;   // 消息图片
	private static DisplayImageOptions codeImageOptions;
	private static DisplayImageOptions sampledOptions;
	private static DisplayImageOptions emptyOptions;

	/**
	 * Built once on first call; synchronized so concurrent callers share one instance. Disc cache
	 * limit 500*1024*1024 = 524,288,000 bytes under /soldenia/e/loader/.
	 */
	public synchronized static ImageLoader getImageLoader() {
		 if (imageLoader == null) {
            L.disableLogging();
            // The loader uses five worker threads at priority NORM_PRIORITY + 2 = 7, and LIFO
            // order loads the most recently requested image first. Images in memory are limited to
            // 640x640. Files written to the disc cache are resized to at most 640x640, saved as
            // PNG and named by MD5 hash.
            ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(
                    appContext)
                    .threadPoolSize(5)
                    .threadPriority(Thread.NORM_PRIORITY + 2)
                    .discCache(new TotalSizeLimitedDiscCache(
                            new File(Environment.getExternalStorageDirectory()
                                      + "/soldenia/e/loader/"), 500*1024*1024 ))
                     .memoryCacheExtraOptions(640,640)
                     .discCacheExtraOptions(640, 640, Bitmap.CompressFormat.PNG, 80, null)

                     .denyCacheImageMultipleSizesInMemory()//关闭内存缓存多级采样
                     .discCacheFileNameGenerator(new Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .build();
            // Initialize ImageLoader with configuration.
            // 全局初始化此配置,只初始化一次
            if (ImageLoader.getInstance().isInited()) {
                // The shared ImageLoader may already be initialised with another configuration;
                // destroying it first lets this configuration take effect.
                ImageLoader.getInstance().destroy();
            }
            ImageLoader.getInstance().init(imageLoaderConfiguration);
            // Keeping the initialised singleton here makes later calls skip the whole build.
            imageLoader = ImageLoader.getInstance();
        }
		return imageLoader;
	}

	public synchronized static DisplayImageOptions getHeadOptions() {
		if (headOptions == null) {
			// RGB_565 stores 2 bytes per pixel with no alpha. EXACTLY scales the image down to the
			// target size. The same placeholder covers loading, empty URIs and failures, and
			// corners are rounded with a 10 dp radius converted to pixels.
			headOptions = new DisplayImageOptions.Builder()
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.EXACTLY)
					.showImageOnLoading(R.drawable.head_meal2)
					.showImageForEmptyUri(R.drawable.head_meal2)
					.showImageOnFail(R.drawable.head_meal2)
					.cacheInMemory(true).cacheOnDisc(true)
					.considerExifParams(true)
					.displayer(new RoundedBitmapDisplayer(DeviceUtils.dpToPx(10.0F)))
					.build();
		}
		return headOptions;
	}

	public synchronized static DisplayImageOptions getCellOptions() {
		if (cellOptions == null) {
			// The same settings as the head options, but with a larger 90 dp corner radius and a
			// different placeholder.
			cellOptions = new DisplayImageOptions.Builder()
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.EXACTLY)
					.showImageOnLoading(R.drawable.celldefault)
					.showImageForEmptyUri(R.drawable.celldefault)
					.showImageOnFail(R.drawable.celldefault).cacheInMemory(true)
					.cacheOnDisc(true).considerExifParams(true)
					.displayer(new RoundedBitmapDisplayer(DeviceUtils.dpToPx(90.0F)))
					.build();
		}
		return cellOptions;
	}

	public synchronized static DisplayImageOptions getMessageImageOptions(){
		if (messageImageOptions == null){
			// There is no rounding displayer, so message images keep square corners.
			messageImageOptions = new DisplayImageOptions.Builder()
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.EXACTLY)
					.showImageOnLoading(R.drawable.img_msg_loading)
					.showImageForEmptyUri(R.drawable.img_msg_loading)
					.showImageOnFail(R.drawable.img_msg_loading).cacheInMemory(true)
					.cacheOnDisc(true).considerExifParams(true)
					.build();
		}
		return messageImageOptions;
	}
	
	public synchronized static DisplayImageOptions getCodeImageOptions(){
		if(codeImageOptions == null) {
			codeImageOptions = new DisplayImageOptions.Builder()
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.EXACTLY)
					.showImageOnLoading(R.drawable.img_code22)
					.showImageForEmptyUri(R.drawable.img_code22)
					.showImageOnFail(R.drawable.img_code22).cacheInMemory(true)
					.cacheOnDisc(true).considerExifParams(true)
					.build();
		}
		return codeImageOptions;
	}

	public synchronized static DisplayImageOptions getSampledOptions() {
		if (sampledOptions == null) {
			// The sampled, empty and loading sets decode through createDecodeOptions at a quarter
			// of each side, and none of them enables disc caching.
			sampledOptions = new DisplayImageOptions.Builder()
					.imageScaleType(ImageScaleType.EXACTLY)
					.showImageOnLoading(R.drawable.img_msg_loading)
					.showImageForEmptyUri(R.drawable.img_msg_loading)
					.showImageOnFail(R.drawable.img_msg_loading).cacheInMemory(true)
					.considerExifParams(true).decodingOptions(createDecodeOptions())
					.build();
		}
		return sampledOptions;
	}

	public synchronized static DisplayImageOptions getEmptyOptions() {
		if (emptyOptions == null) {
			emptyOptions = new DisplayImageOptions.Builder()
					           .imageScaleType(ImageScaleType.EXACTLY)
					           .showImageOnLoading(R.drawable.nodata)
					           .showImageForEmptyUri(R.drawable.nodata)
					           .showImageOnFail(R.drawable.nodata).cacheInMemory(true)
					           .considerExifParams(true).decodingOptions(createDecodeOptions())
					           .build();
		}
		return emptyOptions;
	}

	public synchronized static DisplayImageOptions getLoadingOptions() {
		if (loadingOptions == null) {
			// This set also leaves memory caching off, so no caching is enabled at all.
			loadingOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.img_msg_loading)
					.imageScaleType(ImageScaleType.EXACTLY)
					.imageScaleType(ImageScaleType.EXACTLY)
					.showImageOnLoading(R.drawable.img_msg_loading)
					.showImageOnFail(R.drawable.img_msg_loading)
					.considerExifParams(true)
					.decodingOptions(createDecodeOptions())
					.build();
		}
		return loadingOptions;
	}

	/**
	 * inSampleSize 4 keeps every fourth pixel in each direction, so a 2000x1600 image decodes to
	 * 500x400, one sixteenth of the pixels. A new object per call keeps the option sets from
	 * sharing decode settings.
	 */
	private static BitmapFactory.Options createDecodeOptions() {
		BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
		decodingOptions.inSampleSize = 4;
		return decodingOptions;
	}

	@Override
	public void onTerminate() {
		AppLog2.print("onTerminate =======================================");
		exitProcess();
		super.onTerminate();
	}
	
	private synchronized static void exitProcess() {
		// The database is closed before the process is killed, so its connection is released
		// first.
		DatabaseHelper.getInstance().close();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Activities registered through addActivity, kept so finishAllActivities can close them
	 * together.
	 */
	private static List<Activity> activityStack;

	public synchronized static void finishAllActivities() {
		// Each activity is finished, and then the list is emptied so the same activities are not
		// finished again.
		for (Activity activity : activityStack) {
			activity.finish();
		}
		activityStack.clear();
	}

	public static void addActivity(Activity activity) {
		// Duplicates are ignored, so an activity appears at most once.
		if (!activityStack.contains(activity))
			activityStack.add(activity);
	}
	
	public static void removeActivity(Activity activity) {
		// Removing an activity that was never added has no effect.
		activityStack.remove(activity);
	}
}
