/*
 * Holds one pairing of an input key with a target column name, as a plain bean whose two fields
 * stay null until their setters are called.
 */
package com.wm.df.sdk.component.config;

/**
 * mapping配置项
 */
public class MappingItem {

    /** 输入的key */
    private String fromKey;

    /** 目标列名 */
    private String toColumnName;

    public String getFromKey() {
        return fromKey;
    }

    public void setFromKey(String fromKey) {
        this.fromKey = fromKey;
    }

    public String getToColumnName() {
        return toColumnName;
    }

    public void setToColumnName(String toColumnName) {
        this.toColumnName = toColumnName;
    }
}
