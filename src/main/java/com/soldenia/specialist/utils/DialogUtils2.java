package com.soldenia.specialist.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.callback.CodeCallback;
import com.soldenia.specialist.callback.CountCallback;
import com.soldenia.specialist.callback.ErrorCallback;
import com.soldenia.specialist.callback.StatusCallback;
import com.soldenia.specialist.callback.TextCallback;
import com.soldenia.specialist.callback.TitleCallback;
import com.soldenia.specialist.callback.TripleCallback;
import com.soldenia.specialist.domain.HospitalCho;
import com.soldenia.specialist.ui.view.adapter.HospitalAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Builds the app's dialogs from layout resources with a transparent theme and wires their buttons
 * to listener objects that report the user's choice through the given callback types. Most show
 * methods inflate a layout, make its ll_dialog background fully opaque, fill in text, attach
 * listeners, and then show the dialog. Each of them assigns the new dialog to the static
 * currentDialog, so that field always refers to the most recent one. The class also turns
 * second-based timestamps into labels relative to today for chat and voice messages.
 */
public final class DialogUtils2 {
    /**
     * Package-visible and overwritten by each show method, so only the latest dialog stays
     * reachable through it.
     */
    static Dialog currentDialog;

    /**
     * Inflating with a null parent ignores the root's layout parameters from the XML.
     */
    private static View inflateView(Context context, int layoutId) {
        return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
    }

    /**
     * action is placed between two string resources to form the message, shown under title. The
     * background is made fully opaque, and back or outside taps cannot close the dialog.
     */
    public static void showConfirmDialog(Context context, String action, String title, TitleCallback callback) {
        currentDialog = new Dialog(context, R.style.Theme_Transparent);
        View view = inflateView(context, R.layout.activity_af_dialog_viewtel21);
        ((LinearLayout) view.findViewById(R.id.ll_dialog)).getBackground().setAlpha(255);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(context.getResources().getString(R.string.ts21) + action + context.getResources().getString(R.string.ts211));
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        // OK and cancel get separate listener classes, and each receives the callback, its own
        // button and the action text.
        btn_ok.setOnClickListener(new ButtonTextClickListener(callback, btn_ok, action));
        btn_cancel.setOnClickListener(new ButtonTextClickTarget(callback, btn_cancel, action));
        currentDialog.setContentView(view);
        currentDialog.setCancelable(false);
        currentDialog.show();
    }

    /**
     * Reuses the confirm layout, but the title and message are set as given, without resource text
     * around them.
     */
    public static void showCustomDialog(Context context, String titleStr, String msgStr, String okStr, String cancelStr, StatusCallback listener) {

        currentDialog = new Dialog(context, R.style.Theme_Transparent);
        View view = inflateView(context, R.layout.activity_af_dialog_viewtel21);
        ((LinearLayout) view.findViewById(R.id.ll_dialog)).getBackground().setAlpha(255);
        Button okBtn = (Button) view.findViewById(R.id.btn_ok);
        Button cancleBtn = (Button) view.findViewById(R.id.btn_cancel);
        // A null or empty label falls back to the platform's OK or Cancel string; the same applies
        // to cancelStr below.
        if (okStr == null || okStr.length() <= 0) {
            okBtn.setText(context.getResources().getString(android.R.string.ok));
        } else {
            okBtn.setText(okStr);
        }
        if (cancelStr == null || cancelStr.length() <= 0) {
            cancleBtn.setText(context.getResources().getString(android.R.string.cancel));
        } else {
            cancleBtn.setText(cancelStr);
        }
        ((TextView) view.findViewById(R.id.tv_msg)).setText(msgStr);
        ((TextView) view.findViewById(R.id.tv_title)).setText(titleStr);
        okBtn.setOnClickListener(new DialogOkListener(listener));
        cancleBtn.setOnClickListener(new DialogCancelListener(listener));
        currentDialog.setContentView(view);
        currentDialog.setCancelable(false);
        currentDialog.show();

    }

    /**
     * The message is a resource prefix followed by the number grouped by insertDashes; this dialog
     * keeps the default cancelable setting, so back can close it.
     */
    public static void showPhoneCallDialog(Context context, String phoneNumber, final TitleCallback dialogListener) {
        currentDialog = new Dialog(context, R.style.Theme_Transparent);
        View view = inflateView(context, R.layout.af_dialog_viewtel);
        ((LinearLayout) view.findViewById(R.id.ll_dialog)).getBackground().setAlpha(255);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(context.getResources().getString(R.string.dialog_tipss) + insertDashes(phoneNumber));
        // Both buttons share one handler class, which is given the clicked button along with the
        // number.
        btn_ok.setOnClickListener(new ButtonTextClickHandler(dialogListener, btn_ok, phoneNumber));
        btn_cancel.setOnClickListener(new ButtonTextClickHandler(dialogListener, btn_cancel, phoneNumber));
        currentDialog.setContentView(view);
        currentDialog.show();

    }

    /**
     * The adapter is filled and notified before it is attached, so the list shows every hospital
     * when it first appears.
     */
    public static void showHospitalListDialog(Context context, List<HospitalCho> HospitalLists, final CountCallback countCallBack) {
        currentDialog = new Dialog(context, R.style.Theme_Transparent);
        View view = inflateView(context, R.layout.activity_af_dialog_viewtel22);
        ((LinearLayout) view.findViewById(R.id.ll_dialog)).getBackground().setAlpha(255);
        ListView hide_list = (ListView) view.findViewById(R.id.hide_list);
        HospitalAdapter hospitalAdapter2 = new HospitalAdapter(context);
        hospitalAdapter2.addHospitals(HospitalLists);
        hospitalAdapter2.notifyDataSetChanged();
        hide_list.setAdapter(hospitalAdapter2);
        currentDialog.setContentView(view);
        currentDialog.show();
        // The item listener is attached after show(); it still catches every tap, since taps can
        // only come once the dialog is on screen.
        hide_list.setOnItemClickListener(new HospitalItemClickListener(countCallBack));
    }

    /**
     * Uses the viewtel2 layout with the plain message text, and this dialog can be closed with
     * back.
     */
    public static void showMessageDialog(Context context, String str, TitleCallback dialogListener) {
        currentDialog = new Dialog(context, R.style.Theme_Transparent);
        View view = inflateView(context, R.layout.activity_af_dialog_viewtel2);
        ((LinearLayout) view.findViewById(R.id.ll_dialog)).getBackground().setAlpha(255);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(str);
        btn_ok.setOnClickListener(new ButtonTextClickAction(dialogListener, btn_ok, str));
        btn_cancel.setOnClickListener(new ButtonTextClickCallback(dialogListener, btn_cancel, str));
        currentDialog.setContentView(view);
        currentDialog.show();

    }

    /**
     * Uses the platform AlertDialog themed through a ContextThemeWrapper; the positive button's
     * listener receives the callback, the index i and str.
     */
    public static void showAlertDialog(Context context, int i, String str, CodeCallback callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.common_dialog2));
        builder.setTitle(context.getResources().getString(R.string.scfz)).setCancelable(false).setMessage(str).setPositiveButton(R.string.af_confirm, new DialogIndexClickListener(callBack, i, str)).setNegativeButton(R.string.af_cancel, new DialogDismissListener());
        builder.create().show();

    }

    // 从末尾起每4位插入一个'-'
    private static String insertDashes(String key) {
        // Reversing first makes the groups of four count from the end; for example, "12345678901"
        // becomes "10987654321", then "1098-7654-321", and reverses to "123-4567-8901". A key of
        // four or fewer characters gets no dash, and key must not be null.
        StringBuilder value = new StringBuilder(key);
        value.reverse();
        // The step is 5 because each insert adds one character ahead of the next group.
        for (int i = 4; i < value.length(); i += 5) {
            value.insert(i, '-');
        }
        value.reverse();
        return value.toString();
    }

    /**
     * j is in seconds since the epoch, so it is multiplied by 1000. Formatting both instants as
     * yyyy-MM-dd and parsing them back gives each one's midnight in the default time zone, so the
     * checks below compare calendar days.
     */
    public static String formatChatTime(Context context, long j) {
        String dateS = DateFormatUtils.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
        String dateSDS = DateFormatUtils.formatDate(new Date(j * 1000), "yyyy-MM-dd");
        Date dateDS = DateFormatUtils.parseDate(dateS, "yyyy-MM-dd");
        Date dateDSDS = DateFormatUtils.parseDate(dateSDS, "yyyy-MM-dd");
        String str = null;
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String formatDate = DateFormatUtils.formatDate(new Date(j * 1000), "yyyy");
        // The same day shows only HH:mm; a time from the previous day at 15:20 shows the zt string
        // followed by "15:20", and one from two days back uses the qt string.
        if (dateDS.getTime() == dateDSDS.getTime()) {
            str = DateFormatUtils.formatDate(new Date(j * 1000), "HH:mm");
        } else if (dateDSDS.getTime() + 86400000 == dateDS.getTime()) {
            str = context.getString(R.string.zt) + DateFormatUtils.formatDate(new Date(j * 1000), "HH:mm");
        } else if (dateDSDS.getTime() + 172800000 == dateDS.getTime()) {
            str = context.getString(R.string.qt) + DateFormatUtils.formatDate(new Date(j * 1000), "HH:mm");
        } else if (Integer.valueOf(formatDate).intValue() < year) {
            str = DateFormatUtils.formatDate(new Date(j * 1000), "yyyy/MM/dd HH:mm");
        } else {
            String formatDate2 = DateFormatUtils.formatDate(new Date(j * 1000), "MM/dd");
            String formatDate3 = DateFormatUtils.formatDate(new Date(j * 1000), "HH:mm");
            str = formatDate2 + " " + formatDate3;
        }
        return str;
    }

    /**
     * Follows the same day-matching steps as formatChatTime, except that earlier years show the
     * date without a time.
     */
    public static String getCurrentVoiceTime(Context context, long j) {
        String dateS = DateFormatUtils.formatDate(new Date(System.currentTimeMillis()), "yyyy-MM-dd");
        String dateSDS = DateFormatUtils.formatDate(new Date(j * 1000), "yyyy-MM-dd");
        Date dateDS = DateFormatUtils.parseDate(dateS, "yyyy-MM-dd");
        Date dateDSDS = DateFormatUtils.parseDate(dateSDS, "yyyy-MM-dd");
        String str = null;
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String formatDate = DateFormatUtils.formatDate(new Date(j * 1000), "yyyy");
        if (dateDS.getTime() == dateDSDS.getTime()) {
            str = DateFormatUtils.formatDate(new Date(j * 1000), "HH:mm");
        } else if (dateDSDS.getTime() + 86400000 == dateDS.getTime()) {
            str = context.getString(R.string.zt) + DateFormatUtils.formatDate(new Date(j * 1000), "HH:mm");
        } else if (dateDSDS.getTime() + 172800000 == dateDS.getTime()) {
            str = context.getString(R.string.qt) + DateFormatUtils.formatDate(new Date(j * 1000), "HH:mm");
        } else if (Integer.valueOf(formatDate).intValue() < year) {
            str = DateFormatUtils.formatDate(new Date(j * 1000), "yyyy/MM/dd");
        } else {
            String formatDate2 = DateFormatUtils.formatDate(new Date(j * 1000), "MM/dd");
            String formatDate3 = DateFormatUtils.formatDate(new Date(j * 1000), "HH:mm");
            str = formatDate2 + " " + formatDate3;
        }
        return str;
    }

    /**
     * The field is prefilled with str and the cursor is placed at its end; the OK listener gets
     * the field, the original text, the callback and the index, so the caller can tell which item
     * was edited.
     */
    public static void showInputDialog(Context context, int index, String str, final ErrorCallback listener) {
        currentDialog = new Dialog(context, R.style.Theme_Transparent);
        View view = inflateView(context, R.layout.af_dialog_view1);
        ((LinearLayout) view.findViewById(R.id.ll_dialog)).getBackground().setAlpha(255);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        EditText editText = (EditText) view.findViewById(R.id.txt_dailog_message);
        editText.setText(str);
        editText.setSelection(editText.getText().length());
        // Opens the keyboard as the dialog appears.
        currentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        btn_ok.setOnClickListener(new EditTextSubmitListener(editText, context, str, listener, index));
        // Cancel is given the field together with the context, not the callback, so cancelling
        // reports nothing to listener.
        btn_cancel.setOnClickListener(new KeyboardHideClickListener(context, editText));
        currentDialog.setContentView(view);
        currentDialog.show();

    }

    /**
     * Follows the same steps as showInputDialog with the view11 layout and a TextCallback, but
     * with no index.
     */
    public static void showInputWithHintDialog(Context context, String str, final TextCallback listener) {
        currentDialog = new Dialog(context, R.style.Theme_Transparent);
        View view = inflateView(context, R.layout.af_dialog_view11);
        ((LinearLayout) view.findViewById(R.id.ll_dialog)).getBackground().setAlpha(255);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        EditText editText = (EditText) view.findViewById(R.id.txt_dailog_message);
        editText.setText(str);
        editText.setSelection(editText.getText().length());
        // Opens the keyboard as the dialog appears, as in showInputDialog.
        currentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        btn_ok.setOnClickListener(new EditTextConfirmClickListener(listener, editText, str, context));
        btn_cancel.setOnClickListener(new KeyboardHideClickHandler(context, editText));
        currentDialog.setContentView(view);
        currentDialog.show();
    }

    /**
     * Unlike the other dialogs, this one leaves the background alpha alone; the edit and delete
     * views both pass index and str to the same TripleCallback.
     */
    public static void showEditDeleteDialog(Context context, int index, String str, final TripleCallback listener) {
        currentDialog = new Dialog(context, R.style.Theme_Transparent);
        View view = inflateView(context, R.layout.af_dialog_view3);
        TextView btn_ok = (TextView) view.findViewById(R.id.tv_bianji);
        TextView btn_cancel = (TextView) view.findViewById(R.id.tv_del);
        TextView btn_dismiss = (TextView) view.findViewById(R.id.tv_quxiao);
        btn_ok.setOnClickListener(new TextViewClickListener(listener, index, str, btn_ok));
        btn_cancel.setOnClickListener(new TextViewClickHandler(listener, index, str, btn_cancel));
        btn_dismiss.setOnClickListener(new EditCancelListener());
        currentDialog.setContentView(view);
        currentDialog.show();
    }

    /**
     * The pay and free listeners both receive str and their own view, so one TripleCallback serves
     * both choices.
     */
    public static void showPayFreeDialog(Context context, String str, final TripleCallback listener) {
        currentDialog = new Dialog(context, R.style.Theme_Transparent);
        View view = inflateView(context, R.layout.af_dialog_view33);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(str);
        TextView paymentView = (TextView) view.findViewById(R.id.tv_pay);
        TextView freeView = (TextView) view.findViewById(R.id.tv_free);
        paymentView.setOnClickListener(new PayClickListener(listener, str, paymentView));
        freeView.setOnClickListener(new FreeClickListener(listener, str, freeView));
        currentDialog.setContentView(view);
        currentDialog.setCancelable(false);
        // setCancelable(false) already stops back and outside taps from closing it; the key
        // listener also receives key events while the dialog is shown.
        currentDialog.setOnKeyListener(new BackKeyListener());
        currentDialog.show();

    }

    /**
     * Uses the same layout and text as showMessageDialog, but back and outside taps cannot close
     * it.
     */
    public static void showTelDialogNoCancel(Context context, String str, final TitleCallback listener) {
        currentDialog = new Dialog(context, R.style.Theme_Transparent);
        View view = inflateView(context, R.layout.activity_af_dialog_viewtel2);
        ((LinearLayout) view.findViewById(R.id.ll_dialog)).getBackground().setAlpha(255);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(str);
        btn_ok.setOnClickListener(new NoCancelOkListener(listener, btn_ok, str));
        btn_cancel.setOnClickListener(new NoCancelCancelListener(listener, btn_cancel, str));
        currentDialog.setContentView(view);
        currentDialog.setCancelable(false);
        currentDialog.show();

    }

}
