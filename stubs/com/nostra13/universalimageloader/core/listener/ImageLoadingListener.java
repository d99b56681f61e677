package com.nostra13.universalimageloader.core.listener;

/**
 * Stand-in for the later Universal Image Loader package name of this type: the app runs on
 * 1.9.1, whose listener is core.assist.ImageLoadingListener, so this one only extends it.
 */
public interface ImageLoadingListener extends com.nostra13.universalimageloader.core.assist.ImageLoadingListener {
}
