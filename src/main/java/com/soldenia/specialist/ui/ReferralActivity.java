/*
 * Shows two swipeable tabs, each a fragment that receives the same ConsultationNew taken from the
 * starting intent under "i1". titleResIds fixes both the tab count and the tab titles, and getItem
 * builds the matching fragment for each position. This activity sends no request itself, so its
 * handleResult stays empty.
 */
package com.soldenia.specialist.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.ConsultationNew;
import com.soldenia.specialist.ui.base.BaseNetWorkFragment;
import com.soldenia.specialist.ui.base.BaseNetWorkFragmentActivity;
import com.soldenia.specialist.ui.view.SlidingTabLayout;

public class ReferralActivity extends BaseNetWorkFragmentActivity {
	private ViewPager viewPager;
	private SlidingTabLayout tabLayout;
	/**
	 * Tab count and order come from this array; getItem must keep position 0 and 1 in step with
	 * it.
	 */
	private int[] titleResIds = { R.string.kxmykp, R.string.zzh };
	private MyPagerAdapter pagerAdapter;

	private ConsultationNew consultation;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_referral);

		// The cast requires the caller to have put a ConsultationNew as a Serializable extra.
		consultation = (ConsultationNew) getIntent().getExtras().getSerializable("i1");

		initTitleBar(getString(R.string.sqzz));

		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
		tabLayout.useDefaultTabLayout();
		tabLayout.setSelectedIndicatorColors(new int[] { getResources().getColor(R.color.blue) });
        tabLayout.setDefaultTextColor(getResources().getColor(R.color.tabbar_title_text));
        tabLayout.setSelectedTextColor(getResources().getColor(R.color.blue));
        tabLayout.setDistributeEvenly();
		// The pager already has its adapter here, so the tab strip can take its titles from
		// getPageTitle.
		tabLayout.setViewPager(viewPager);
		viewPager.setCurrentItem(0);
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
		// Called after super.onBackPressed so the exit uses this pair of animations.
		overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

	/**
	 * FragmentStatePagerAdapter can destroy pages that are off screen and call getItem again, so
	 * each call builds a new fragment with fresh arguments.
	 */
	public class MyPagerAdapter extends FragmentStatePagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public int getCount() {
			return titleResIds.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return getString(titleResIds[position]);
		}

		@Override
		public Fragment getItem(int position) {
			// getCount is 2, so only positions 0 and 1 occur, and the null default is never
			// returned.
			BaseNetWorkFragment fragment = null;
			Bundle args = new Bundle();
			switch (position) {
			case 0:
				fragment = new FragmentKefu();
				args.putSerializable("i1", consultation);
				fragment.setArguments(args);
				break;
			case 1:
				fragment = new FragmentZhanghao();
				args.putSerializable("i1", consultation);
				fragment.setArguments(args);
				break;
			default:
				break;
			}
			return fragment;
		}
	}

	@Override
	protected final void handleResult(AsyncTaskMessage msg) {
		
	}
}
