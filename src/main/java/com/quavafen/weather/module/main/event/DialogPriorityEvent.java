/*
 * Holds one public, non-final int, so a subscriber can change the priority on the event object it
 * received.
 */
package com.quavafen.weather.module.main.event;

/**
 * 首页弹窗链事件：订阅者只在 currentPriority 高于自身优先级时处理
 */
public class DialogPriorityEvent {

    public int currentPriority;

    public DialogPriorityEvent(int currentPriority) {
        this.currentPriority = currentPriority;
    }
}
