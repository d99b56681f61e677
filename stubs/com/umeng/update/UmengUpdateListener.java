/*
 * Declares the callback that is handed an update check's status and its reply.
 */
package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's listener, which no registry serves.
 * Status 0 means an update is available, 1 that there is none.
 */
public interface UmengUpdateListener {

	void onUpdateReturned(int status, UpdateResponse response);
}
