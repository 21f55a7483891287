/*
 * Lets a view model report UI actions as int codes through a BaseHandler passed in by the screen.
 */
package com.dalvatra.boom.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.dalvatra.lib.util.BaseHandler;

/**
 * 视图模型基类，点击等动作通过handler发给界面
 */

public class BaseViewModel extends ViewModel {
    private BaseHandler handler;

    /**
     * Without a handler, sendAction drops every action.
     */
    public BaseViewModel() {
    }

    public BaseViewModel(BaseHandler handler) {
        this.handler = handler;
    }

    /**
     * Sends the action as an empty message; without a handler it goes nowhere.
     */
    public void sendAction(int action) {
        if (handler != null) {
            handler.sendEmptyMessage(action);
        }
    }
}
