/*
 * Describes one storage column by name and type, both free text. The tests show that a component
 * keeps every added item in order, duplicates included.
 */
package com.wm.df.sdk.component.config;

/**
 * 存储列配置项
 */
public class StorageItem {

    /** 列名 */
    private String columnName;

    /** 列类型 */
    private String columnType;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }
}
