/*
 * Runnable that calls LeftMainActivity.fetchNotices, so a notice refresh can be posted as a task.
 */
package com.soldenia.specialist.ui;

final class LeftMainRefreshTask implements Runnable
{
  final LeftMainActivity activity;

  LeftMainRefreshTask(LeftMainActivity paramLeftMainActivity)
  {
    activity = paramLeftMainActivity;
  }

  public final void run()
  {
    activity.fetchNotices();
  }
}
