/*
 * Holds one cell of output data: the field key, the name and value type taken from the matching
 * output config item, and the value itself. The tests show that name and value type stay null when
 * no fixed output field has the key.
 */
package com.wm.df.sdk.component.config;

/**
 * 输出数据项
 */
public class OutputDataItem {

    /** 字段key */
    private String key;

    /** 字段名称 */
    private String name;

    /** 字段值类型 */
    private String valueType;

    /** 数据 */
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
