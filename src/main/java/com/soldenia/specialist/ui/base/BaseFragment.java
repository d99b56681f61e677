/*
 * Gives fragments the hosting activity as a context and an inflater built from it.
 */
package com.soldenia.specialist.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

/**
 * Fragment base: keeps the activity as context and its inflater.
 */
public class BaseFragment extends Fragment {

	protected Context context;

	protected LayoutInflater inflater;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity is read here, so both fields stay null until onCreate has run.
		context = getActivity();
		inflater = LayoutInflater.from(context);
	}
}
