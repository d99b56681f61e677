/*
 * Opens ImagePagerActivity2 for result, with request code 100, when a case image is tapped,
 * passing the adapter's whole URL list and the tapped image's place in it.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.content.Intent;
import android.view.View;

import com.soldenia.specialist.domain.CaseImageModel;
import com.soldenia.specialist.ui.ImagePagerActivity2;

final class CaseImageClickListener implements View.OnClickListener {
    final CaseImageAdapter adapter;
	private final CaseImageModel model;

    CaseImageClickListener(CaseImageAdapter adapter, CaseImageModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        if(this.adapter.imageUrls!=null && adapter.imageUrls.size()>0){
 			Intent intent = new Intent(adapter.context, ImagePagerActivity2.class);
 			intent.putExtra("i1", this.adapter.imageUrls);
 			// indexOf gives the first matching URL, so with duplicate URLs the pager starts at the
 			// first copy; a URL not in the list gives -1.
 			intent.putExtra("i9", this.adapter.imageUrls.indexOf(this.model.getUrl()));
 			adapter.activity.startActivityForResult(intent, 100);
 		}
    }
}
