/*
 * Describes one declared parameter: the key that values are set and read under, a display name and
 * the input type. ComponentYamlReader builds these from the parameter sections of application.yml.
 */
package com.wm.df.sdk.component.config;

import com.wm.df.sdk.component.enums.InputTypeEnum;

/**
 * 参数配置项
 */
public class ParameterConfigItem {

    /** 参数的key，参数值以此设置和读取 */
    private String key;

    /** 参数名称 */
    private String name;

    /** 输入框类型 */
    private InputTypeEnum inputType;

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

    /**
     * Null when the configuration gave no inputType, because ComponentYamlReader only sets it when
     * that text is present.
     */
    public InputTypeEnum getInputType() {
        return inputType;
    }

    public void setInputType(InputTypeEnum inputType) {
        this.inputType = inputType;
    }
}
