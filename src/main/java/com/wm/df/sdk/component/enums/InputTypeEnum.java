/*
 * Fixed set of four input field kinds, carrying no values or behavior.
 */
package com.wm.df.sdk.component.enums;

public enum InputTypeEnum {
    /**
     * 默认的输入框
     */
    INPUT,
    /**
     * 密码输入框
     */
    PASSWORD,
    /**
     * 文本域
     */
    TEXT,
    /**
     * 选择框
     */
    SELECT;
}
