/*
 * Dialog view model whose public observable fields hold the title, message, confirm text, loading
 * flag and visibility flags for data binding. Confirm and cancel clicks are forwarded as
 * ACTION_CONFIRM and ACTION_CANCEL to the inherited sendAction, while the other hooks do nothing
 * here. Every constructor leaves the title, confirm and cancel visible.
 */
package com.dalvatra.boom.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.dalvatra.lib.util.BaseHandler;

/**
 * 通用对话框视图模型
 */

public class BaseDialogViewModel extends BaseViewModel {
    /**
     * Action code passed to sendAction when confirm is clicked; its value differs from
     * ACTION_CANCEL so a receiver can tell the two apart.
     */
    public static final int ACTION_CONFIRM = 100001;
    /**
     * Action code passed to sendAction when cancel is clicked.
     */
    public static final int ACTION_CANCEL = 100002;
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> message = new ObservableField<>();
    public final ObservableField<String> confirmText = new ObservableField<>();
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableBoolean showConfirm = new ObservableBoolean();
    public final ObservableBoolean showCancel = new ObservableBoolean();
    public final ObservableBoolean showTitle = new ObservableBoolean();

    /**
     * Delegates to the no-argument constructor, which sets the three visibility defaults.
     */
    public BaseDialogViewModel(Context context) {
        this();
    }

    public BaseDialogViewModel() {
        showTitle.set(true);
        showConfirm.set(true);
        showCancel.set(true);
    }

    /**
     * Sets the same visibility defaults as the no-argument constructor and passes the handler to
     * the superclass.
     */
    public BaseDialogViewModel(BaseHandler handler) {
        super(handler);
        showTitle.set(true);
        showConfirm.set(true);
        showCancel.set(true);
    }

    public BaseDialogViewModel(Context context, BaseHandler handler) {
        this(handler);
    }

    /**
     * 准备销毁
     */
    public void onDismiss() {

    }

    /**
     * 确定点击事件
     */
    public void onConfirmClick(View v) {
        sendAction(ACTION_CONFIRM);
    }

    /**
     * 取消点击事件
     */
    public void onCancelClick(View v) {
        sendAction(ACTION_CANCEL);
    }

    public void onCloseClick(View v) {

    }

    public void onCountdown(long sec) {
    }
}
