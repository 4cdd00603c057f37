/*
 * Static helpers that show toasts, progress dialogs, alert dialogs, date pickers, system
 * notifications and popup menus. One ProgressDialog, one Toast and one PopupWindow are kept in
 * static fields, so a later call replaces or reuses the earlier one. The popup builders inflate
 * rows, attach this package's listener classes and store the window in popupWindow, which those
 * listeners read to close it. Selector rows carry their filter and broadcast name as a tag, so
 * MenuTouchListener can send the pick as a broadcast and then call dismissAll.
 */
package com.soltatia.qimingdao.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soltatia.qimingdao.R;
import com.soltatia.qimingdao.app.core.model.UserModel;
import com.soltatia.qimingdao.util.IntentHelper;
import com.soltatia.qimingdao.util.Logger;
import com.soltatia.qimingdao.util.TimeUtils;
import com.soltatia.qimingdao.prefs.PrefsHelper;

import java.util.Calendar;
import java.util.List;

public class DialogUtil {

    /**
     * Holds one progress dialog at a time: showLoading and showProgress dismiss whatever is here
     * before replacing it, and dismissAll closes it.
     */
    private static ProgressDialog progressDialog;
    /**
     * Reassigned on every showAlertDialog and showItemsDialog call rather than reused between
     * calls.
     */
    private static AlertDialog.Builder dialogBuilder;
    /**
     * Created once and then reused, so a new message replaces the text of the existing toast
     * instead of stacking another one.
     */
    private static Toast toast;

    /**
     * Package-visible so the item and touch listeners can close whichever popup was shown last;
     * every show method overwrites it.
     */
    static PopupWindow popupWindow;
    /**
     * Cleared in dismissPopupHolder after its extra layout is hidden, so a second call does
     * nothing.
     */
    private static TitleBar popupHolder;

    /**
     * Builds a vertical list of inflated text rows, and each row's TextView gets an
     * ItemClickListener carrying its index, so a tap on the third row reports index 2. An empty
     * list yields a layout with only the background.
     */
    private static LinearLayout buildTextItemLayout(Context context, List<String> strings, TextItemListener itemListener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.drawable.bg_pophint_list);
        MenuTouchListener menuTouch = new MenuTouchListener();
        LinearLayout lineLayout = null;
        String cur = null;
        for (int i = 0; i < strings.size(); i++) {
            cur = strings.get(i);
            lineLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.left_pop_list_option, null);
            TextView text = (TextView) lineLayout.findViewById(R.id.tv_text);
            text.setOnClickListener(new ItemClickListener(itemListener, i));
            text.setText(cur);
            // The last row gets no divider: with three strings, only index 2 hides it.
            if (i == strings.size() - 1) {
                // 隐藏分割线
                View v = lineLayout.findViewById(R.id.view_decorate);
                v.setVisibility(View.GONE);
            }
            layout.addView(lineLayout);
        }
        return layout;
    }

    /**
     * Builds one row per item with an optional value column. When values is non-empty it is read
     * at the same index as items, so it needs at least items.length entries.
     */
    private static LinearLayout buildSelectableLayout(String[] items, String filter, String broadcast, Context context, List<?> values) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.drawable.bg_title_popup);

        OnTouchListener touchListener = new MenuTouchListener(-1);
        LinearLayout lineLayout;
        for (int i = 0; i < items.length; i++) {
            lineLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.title_popup_cell, null);
            TextView label = (TextView) lineLayout.findViewById(R.id.textview);
            label.setText(items[i]);
            TextView value = (TextView) lineLayout.findViewById(R.id.tv_title_value);
            if (null != values && !values.isEmpty()) {
                // Concatenating with "" turns any value, including null, into text.
                value.setText(values.get(i) + "");
            }
            // The row that matches the current filter is highlighted and saved as the layout's
            // tag, and MenuTouchListener reads that tag from the row's parent to clear the old
            // highlight.
            if (((TextView) label).getText().equals(filter)) {
                lineLayout.setBackgroundResource(R.drawable.bg_arrow);
                layout.setTag(lineLayout);
            } else {
                lineLayout.setBackgroundDrawable(new ColorDrawable());
            }
            // Every row carries the same filter and broadcast name; MenuTouchListener compares the
            // filter with the row text and uses the name as the intent action.
            lineLayout.setTag(new String[] {filter, broadcast});
            // One shared listener in mode -1 serves all rows and reads the label from each row's
            // textview child.
            lineLayout.setOnTouchListener(touchListener);
            layout.addView(lineLayout);
        }
        return layout;
    }

    /** 关闭进度对话框和PopupWindow。 */
    public static void dismissAll() {
        // Both checks skip a dialog or window that was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * After the first call the toast is reused, so a context passed later is not used and only the
     * text changes.
     */
    public static void showToastText(Context context, String msg) {
        if (toast != null) {
            toast.setText(msg);
        } else {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void dismissPopupHolder() {
        if (popupHolder != null) {
            popupHolder.hideExtraLayout();
            popupHolder = null;
        }
    }

    /**
     * Removes a notification posted under the same id, such as one from postNotification.
     */
    public static void cancelNotification(int notificationId, Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }

    /**
     * Toggles a suggestion list. A visible list is hidden together with its parent; otherwise a
     * fresh SuggestionAdapter over data is attached and both are shown.
     */
    public static void toggleListView(Activity activity, int listViewID, List<ListEntry> data, IndexedStringListener listInterface) {
        ListView listView = (ListView) activity.findViewById(listViewID);
        if (listView.getVisibility() == View.VISIBLE) {
            listView.setVisibility(View.GONE);
            ((ViewGroup) listView.getParent()).setVisibility(View.GONE);
        } else {
            SuggestionAdapter adapter = new SuggestionAdapter(activity, data);
            listView.setFocusable(true);
            ((ViewGroup) listView.getParent()).setOnTouchListener(new HideListTouchListener(listView));
            listView.setAdapter(adapter);
            // The click listener reports the chosen entry's position and text, then hides the
            // list.
            listView.setOnItemClickListener(new ListItemClickListener(listInterface, adapter, listView));
            listView.setVisibility(View.VISIBLE);
            ((ViewGroup) listView.getParent()).setVisibility(View.VISIBLE);
        }
    }

    /** 显示普通加载Progress */
    public static void showLoading(Context context, String msg) {
        // Not cancelable by the back key, so it stays until dismissAll is called. Any earlier
        // progress dialog is dismissed first.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Shows a spinner with a custom layout. Unlike showLoading, it can be cancelled with the back
     * key, but not by touching outside it.
     */
    public static void showProgress(Context context) {
        Logger.info("QM_DialogUtil", "show progress");
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_progress, null);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(context, R.style.ProgressBarStyle);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Must come after show, because showing builds the dialog's default progress view, which
        // would otherwise replace this custom layout.
        progressDialog.setContentView(layout);
    }

    /**
     * 根据消息码显示相应错误
     */
    public static void showErrorMessage(Context context, int errorCode) {
        // Only the listed error codes show a message, each as a short toast from a fixed string
        // resource id; any other code shows nothing.
        switch (errorCode) {
            case 20103:
                showToastResId(context, 2131492987, 0);
                break;
            case 20106:
                showToastResId(context, 2131492992, 0);
                break;
            case 20205:
                showToastResId(context, 2131492999, 0);
                break;
            case 20404:
                showToastResId(context, 2131492994, 0);
                break;
            case 20416:
                showToastResId(context, 2131493252, 0);
                break;
            case 20503:
                showToastResId(context, 2131493024, 0);
                break;
            case 30005:
                showToastResId(context, 2131493025, 0);
                break;
            case 30008:
                showToastResId(context, 2131493026, 0);
                break;
            case 30109:
                showToastResId(context, 2131493033, 0);
                break;
            default:
                break;
        }
    }

    /**
     * A duration of 0 is mapped to LENGTH_SHORT. Once a toast exists, only its text is replaced
     * and the duration argument has no effect.
     */
    public static void showToastResId(Context context, int resId, int duration) {
        if (null != toast) {
            toast.setText(resId);
        } else {
            if (duration == 0) {
                toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText(context, resId, duration);
            }
        }
        toast.show();
    }

    /**
     * 显示系统标准的AlertDialog对话框。
     * @param title 标题。如为0，不显示标题。
     * @param msg 消息内容。如为0，不显示消息内容。
     * @param positive 正按钮。如为0，不显示正按钮
     * @param negative 反按钮。同上。
     */
    public static void showAlertDialog(Context context, int title, int msg, int positive, int negative,
            DialogInterface.OnClickListener listener) {
        // Each zero id skips that part, so passing 0 for both buttons gives a dialog that closes
        // only by back or an outside touch.
        dialogBuilder = new AlertDialog.Builder(context);
        if (title != 0) {
            dialogBuilder.setTitle(title);
        }
        if (msg != 0) {
            dialogBuilder.setMessage(msg);
        }
        if (positive != 0) {
            // The same listener serves both buttons and tells them apart by its which argument.
            dialogBuilder.setPositiveButton(positive, listener);
        }
        if (negative != 0) {
            dialogBuilder.setNegativeButton(negative, listener);
        }
        dialogBuilder.show();
    }

    /**
     * 显示带有标题的列表对话框。
     * @param items 某个数组资源的ID
     */
    public static void showTitledItemsDialog(Context context, int title, int items, DialogInterface.OnClickListener listener) {
        // Resolves the array resource to strings and delegates, so an unknown id throws before any
        // dialog is built.
        String[] _items = context.getResources().getStringArray(items);
        showItemsDialog(context, title, _items, listener);
    }

    public static void showConfirmDialog(Context context, int title, DialogInterface.OnClickListener listener) {
        // The cancel button has no listener and only closes the dialog, so only OK reaches the
        // caller.
        new AlertDialog.Builder(context).setTitle(title).setPositiveButton(R.string.ok, listener)
                .setNegativeButton(R.string.cancel, null).create().show();
    }

    public static void showItemsDialog(Context context, int title, String[] items, DialogInterface.OnClickListener listener) {
        dialogBuilder = new AlertDialog.Builder(context);
        if (title != 0) {
            dialogBuilder.setTitle(title);
        }
        // Tapping an item calls listener with that item's index in items and closes the dialog.
        dialogBuilder.setItems(items, listener).setCancelable(true);
        dialogBuilder.show();
    }

    public static void showDatePicker(Context context, DatePickerDialog.OnDateSetListener listener) {
        // Opens on today's date. Calendar.MONTH is zero-based, which is the form DatePickerDialog
        // expects, so January is passed as 0.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog =
                new DatePickerDialog(context, android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, listener, year, month, day);
        // An explicit empty title means no default date title is shown.
        dialog.setTitle("");
        dialog.show();
    }

    /**
     * 显示简单标准的确认提示框。
     */
    public static void showMessageDialog(Context context, String msg, DialogInterface.OnClickListener clickListener) {
        // The message is used as the title. Back cannot cancel this dialog, so the user must pick
        // OK or Cancel.
        new AlertDialog.Builder(context).setTitle(msg).setCancelable(false).setPositiveButton(R.string.ok, clickListener)
                .setNegativeButton(R.string.cancel, null).create().show();
    }

    public static void showNotificationIfAllowed(Context context, String msg, String content, int notificationId, Intent intent,
            int type) {
        // The notification is dropped only when this preference is true and TimeUtils reports that
        // the current time is inside the quiet period; otherwise it always goes through the
        // default path.
        boolean isOpenNoDisturb = PrefsHelper.getBoolean2(context, "is_close_notification", false);
        Logger.error("QM_DialogUtil", "isOpenNoDisturb====>" + isOpenNoDisturb);
        if (isOpenNoDisturb) {// 如果开启免打扰模式
            if (TimeUtils.isInNoDisturbPeriod()) {
                return;
            }
        }
        // type is forwarded as the receiver flag, so 0 opens an Activity and any other value sends
        // a broadcast.
        postNotificationDefault(context, msg, content, notificationId, intent, type);
    }

    /**
     * 弹出通知栏。
     * @param receiver 0表示呈现Activity，否则呈现BroadcastReceiver.
     */
    public static void postNotification(Context context, String msg, String content, String ticker, int id, Intent intent,
            int receiver, int icon) {
        // icon is a switch, not a resource id: 0 selects the app logo and any other value selects
        // the stream push icon.
        if (icon == 0) {
            icon = R.drawable.logo;
        } else {
            icon = R.drawable.icon_stream_push;
        }
        Notification notification = new Notification(icon, ticker, System.currentTimeMillis());
        // Auto-cancel removes the notification once the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_LIGHTS; // 默认液晶灯
        notification.ledARGB = 0xff00ff00; // 亮起绿色闪烁灯
        notification.ledOnMS = 300; // 亮300ms
        notification.ledOffMS = 1000; // 断1000ms
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;

        // 增加震动
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // The vibration pattern waits 0 ms, vibrates 100 ms, pauses 200 ms, then vibrates 300 ms.
        notification.vibrate = new long[] {0, 100, 200, 300}; // 震动频率数组

        // 增加声音
        String push_sound_uri = PrefsHelper.getString2(context, "notification_sound_uri", null);
        // A saved sound URI overrides the default sound; an empty or missing preference falls back
        // to the system default.
        if (TextUtils.isEmpty(push_sound_uri)) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        } else {
            notification.sound = Uri.parse(push_sound_uri);
        }
        Logger.info("QM_DialogUtil", "显示notify使用的Activity是：" + context);
        if (intent == null) {
            // A null intent becomes an empty one, so a tap still has a PendingIntent to fire.
            intent = new Intent();
        }
        PendingIntent pendingIntent;
        if (receiver == 0) {
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any existing PendingIntent for an
            // equal intent before a new one is made, so the newest extras are the ones delivered.
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        notification.setLatestEventInfo(context, msg, content, pendingIntent);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again with the same id replaces the earlier notification instead of adding
        // another.
        nm.notify(id, notification);
    }

    public static void postNotificationDefault(Context context, String msg, String content, int id, Intent intent, int receiever) {
        // Uses the app's ticker string and icon selector 0, which is the logo.
        postNotification(context, msg, content, context.getString(R.string.notification_tickter), id, intent, receiever, 0);
    }

    /** 显示带默认标题的列表对话框。 */
    public static void showChoiceDialog(Context context, String[] ways, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setItems(ways, listener).setTitle(context.getResources().getString(R.string.dialog_title))
                .create().show();

    }

    public static void showPopupList(View anchor, List<String> strings, TextItemListener itemListener) {
        // Places the list at the top right of the root view, 10 px in from the right edge; a 40 px
        // anchor gives a y offset of 52 px (40 × 1.3).
        Context context = anchor.getContext();
        LinearLayout layout = buildTextItemLayout(context, strings, itemListener);
        int width = context.getResources().getDimensionPixelSize(R.dimen.popuplist_width);
        popupWindow = new PopupWindow(layout, width, LayoutParams.WRAP_CONTENT, true);
        // The empty background drawable lets the focusable popup close on back and on outside
        // touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int yPos = (int) (anchor.getHeight() * 1.3F);
        popupWindow.showAtLocation(anchor.getRootView(), Gravity.TOP | Gravity.RIGHT, 10, yPos);
        // This popup needs no cleanup on close, so its listener does nothing.
        popupWindow.setOnDismissListener(new NoopDismissListener());
    }

    public static void showContactChoice(UserModel user, Context context) {
        String mobile = user.getMobile();
        String telephone = user.getTel();
        // If both numbers are empty, a toast is shown. If exactly one is present, it is dialled
        // directly. If both are present, a list asks which to dial, with row 0 for the mobile and
        // row 1 for the landline.
        if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(telephone)) {
            showToastResId(context, R.string.no_phone_number, 0);
        } else if (TextUtils.isEmpty(mobile)) {
            IntentHelper.dialPhone(context, telephone);
        } else if (TextUtils.isEmpty(telephone)) {
            IntentHelper.dialPhone(context, mobile);
        } else {
            showTitledItemsDialog(context, R.string.dialog_title, R.array.choice_contact, new ChoiceClickListener(context, mobile,
                    telephone));
        }
    }

    public static void showDropdownPopup(List<?> options, String selectedOption, TitleBar anchor, int index,
            StringSelectListener listener) {
        // An empty option list shows nothing and leaves popupWindow unchanged.
        if (!options.isEmpty()) {
            View anchorView = anchor.getContainer();
            Context context = anchorView.getContext();
            View layout = LayoutInflater.from(context).inflate(R.layout.title_popup_listview, null);
            ListView list = (ListView) layout.findViewById(R.id.lv_title_popup);
            TextView title = (TextView) layout.findViewById(R.id.tv_title);
            RelativeLayout root = (RelativeLayout) layout.findViewById(R.id.rl_img_mark);
            // Touching the overlay root closes the popup, and the listener returns false so the
            // touch is not consumed.
            root.setOnTouchListener(new DismissTouchListener());
            title.setText(R.string.select_options);
            LayoutParams params = list.getLayoutParams();
            // Each row is sized at 78% of the anchor height and the list shows at most six rows: a
            // 100 px anchor gives 78 px rows, so 3 options take 234 px and 10 options are capped
            // at 468 px.
            int itemHeight = (int) (anchorView.getHeight() * 0.78);
            if (options.size() > 6) {
                params.height = itemHeight * 6;
            } else {
                params.height = itemHeight * options.size();
            }
            list.setLayoutParams(params);
            // index also serves as the adapter mode: 0 reads Tag or ChatDetail items, 1 adds
            // per-label icons, and PopupDismissListener uses it to choose the title or subtitle
            // arrow.
            list.setAdapter(new WordListAdapter(options, context, selectedOption, index));
            list.setOnItemClickListener(new SelectionListener(selectedOption, listener));
            // The window fills the screen below the anchor, so the overlay root catches touches
            // outside the list.
            popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.showAsDropDown(anchorView);
            // On dismiss, the matching arrow on the title bar is reset to point down and the bar
            // is redrawn.
            popupWindow.setOnDismissListener(new PopupDismissListener(index, anchor));
        }
    }

    public static void showSelectorPopup(String[] items, String filter, String broadcast, View anchor, List<?> values) {
        Context context = anchor.getContext();
        LinearLayout layout = DialogUtil.buildSelectableLayout(items, filter, broadcast, context, values);
        // The height is 10.5 anchor heights, so a 40 px anchor gives 420 px.
        popupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, (int) (anchor.getHeight() * 10.5), true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shifts the popup left by half the anchor width and back right by 5 dp; a 200 px anchor
        // on a density-2 screen gives -100 + 10 = -90 px.
        int offsetx = (int) (-anchor.getWidth() / 2 + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                context.getResources().getDisplayMetrics()));
        popupWindow.showAsDropDown(anchor, offsetx, 0);
        // anchor must be a TextView, because the dismiss listener swaps its right-hand drawable
        // back to the down arrow.
        popupWindow.setOnDismissListener(new ArrowResetListener(anchor));
    }
}
