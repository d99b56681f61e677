/*
 * Handles a click on a service order row by opening the detail screen that matches the host
 * activity's mode. The mode comes from the adapter's context and defaults to -1 when that context
 * is not a CenterActivity2. An order that is null or has id 0 is ignored.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.content.Intent;
import android.view.View;

import com.soldenia.specialist.domain.JiahaoFuwu;
import com.soldenia.specialist.ui.CenterActivity2;
import com.soldenia.specialist.ui.JHDetailNewActivity;
import com.soldenia.specialist.ui.PhoneDetailActivity;
import com.soldenia.specialist.ui.VideoDetailActivity;

/**
 * 加号服务点击监听
 */
final class JiahaoFuwuClickListener implements View.OnClickListener {
    final JiahaoFuwuAdapter adapter;
    private final JiahaoFuwu fuwu;

    /**
     * 構造方法
     */
    JiahaoFuwuClickListener(final JiahaoFuwuAdapter adapter,
            final JiahaoFuwu fuwu) {
        this.adapter = adapter;
        this.fuwu = fuwu;
    }

    /**
     * 点击打开相应内容
     * 
     * @param view
     */
    @Override
    public void onClick(final View view) {
        if (fuwu != null && fuwu.getId() != 0) {
            Intent intent = null;
            int type = -1;
            if (adapter.context instanceof CenterActivity2) {
                type = ((CenterActivity2) adapter.context).getCurrentMode();
            }

            // Mode 2 goes to JHDetailNewActivity, modes 3 and 4 to PhoneDetailActivity, and mode 6
            // to VideoDetailActivity; mode 5 or the default -1 builds no intent, so the click does
            // nothing.
            if (type == 2) {
                intent = new Intent(adapter.context, JHDetailNewActivity.class);
                intent.putExtra("i10", type);
            } else if (type == 3) {
                intent = new Intent(adapter.context, PhoneDetailActivity.class);
                intent.putExtra("i10", type);
            } else if (type == 4) {
                intent = new Intent(adapter.context, PhoneDetailActivity.class);
                intent.putExtra("i10", type);
            } else if (type == 6) {
                intent = new Intent(adapter.context, VideoDetailActivity.class);
                intent.putExtra("i10", type);
            }

            // Uses the same extra keys as the adapter's openDetail: "i7" for the caller name, "i1"
            // for the order id, and "i9" and "i10" for the type, so detail screens receive
            // identical extras from either path.
            if (intent != null) {
                intent.putExtra("i7", "CenterActivity2");
                intent.putExtra("i1", fuwu.getId());
                intent.putExtra("i9", type);
                adapter.context.startActivity(intent);
            }
        }
    }
}
