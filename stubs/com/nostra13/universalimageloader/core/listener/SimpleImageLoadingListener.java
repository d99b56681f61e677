package com.nostra13.universalimageloader.core.listener;

/**
 * Stand-in for the later Universal Image Loader package name of this type: the app runs on
 * 1.9.1, whose base is core.assist.SimpleImageLoadingListener, so this one only extends it.
 */
public class SimpleImageLoadingListener extends com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener
		implements ImageLoadingListener {
}
