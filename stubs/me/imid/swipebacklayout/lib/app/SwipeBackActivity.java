package me.imid.swipebacklayout.lib.app;

import android.app.Activity;

/**
 * Stand-in for the SwipeBackLayout library's activity base, which no registry serves.
 * The swipe-to-close gesture is not rebuilt: this is a plain Activity.
 */
public class SwipeBackActivity extends Activity {
}
