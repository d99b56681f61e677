/*
 * A Runnable bound to one CenterActivity2. It reads that activity's context field only when run
 * executes, not when the runnable is built, and uses it for the AppSettings write.
 */
package com.soldenia.specialist.ui;

import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.utils.AppSettings;

final class CenterActivityExitRunnable implements Runnable {

	
	
	
	
	
final CenterActivity2 activity;
	
	 CenterActivityExitRunnable(CenterActivity2 activity) {
		this.activity = activity;
	}
	
	  @Override 
	  public final void run(){
	  // Closes every activity, then resets unreadCount and the value stored through AppSettings to
	  // 0.
	  GlobalApplication.finishAllActivities();
	  
	  GlobalApplication.unreadCount = 0;
	  AppSettings.saveInt(activity.context, 0);
	  }
}
