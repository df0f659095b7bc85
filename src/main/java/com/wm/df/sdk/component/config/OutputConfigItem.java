/*
 * Describes one declared output field by key, display name and value type, all as free text. The
 * tests show that output data appended under the same key takes its name and value type from this
 * item.
 */
package com.wm.df.sdk.component.config;

/**
 * 输出字段配置项
 */
public class OutputConfigItem {

    /** 字段key */
    private String key;

    /** 字段名称 */
    private String name;

    /** 字段值类型 */
    private String valueType;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }
}
