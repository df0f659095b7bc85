/*
 * Holds output item definitions as a list plus a key index, and the output data appended at run
 * time, kept in an OutputData created on first append. The keyed Object form of appendOutputData
 * wraps the value and copies name and value type from the item registered under the same key, so
 * items must be registered first for those labels to be filled.
 */
package com.wm.df.sdk.component.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 组件输出的配置
 */
public class ComponentOutputConfig {

    /**
     * 输出数据
     */
    private OutputData outputData;

    /**
     * 配置信息
     */
    private List<OutputConfigItem> json;

    /**
     * Key index for labelling data; the last item added with a given key wins.
     */
    private Map<String, OutputConfigItem> configMap;

    public ComponentOutputConfig() {
        this.json=new ArrayList<>();
        this.configMap=new HashMap<>();
    }

    public List<OutputConfigItem> getJson() {
        return json;
    }

    /**
     * Replaces only the list; configMap keeps the items indexed earlier, so appendOutputData still
     * labels by them.
     */
    public void setJson(List<OutputConfigItem> json) {
        this.json = json;
    }

    public void addItem(OutputConfigItem outputConfigItem) {
        // Only reached after setJson(null); the index is rebuilt too, dropping earlier entries. On
        // an instance from empty() the list is immutable and add throws
        // UnsupportedOperationException.
        if (Objects.isNull(json)) {
            json = new ArrayList<>();
            configMap = new HashMap<>(16);
        }

        json.add(outputConfigItem);
        configMap.put(outputConfigItem.getKey(), outputConfigItem);
    }

    /**
     * 设置输出数据
     */
    public void appendOutputData(String key, Object data) {
        OutputDataItem dataItem = new OutputDataItem();
        dataItem.setKey(key);
        dataItem.setData(data);
        // A null key skips the lookup, and an unknown key leaves name and value type unset.
        if(Objects.nonNull(key)) {
            OutputConfigItem configItem = configMap.get(key);
            if (Objects.nonNull(configItem)) {
                dataItem.setName(configItem.getName());
                dataItem.setValueType(configItem.getValueType());
            }
        }
        if (Objects.isNull(outputData)) {
            outputData = new OutputData();
        }
        outputData.append(key, dataItem);
    }

    /**
     * The given item is stored unchanged; no labels are copied from configuration.
     */
    public void appendOutputData(String key, OutputDataItem dataItem) {
        if (Objects.isNull(outputData)) {
            outputData = new OutputData();
        }
        outputData.append(key, dataItem);
    }

    /**
     * Empty list when nothing has been appended yet.
     */
    public List<Map<String, OutputDataItem>> allOutputData() {
        if (Objects.nonNull(outputData)) {
            return outputData.allData();
        }
        return Collections.emptyList();
    }

    public void clearOutputData() {
        // Clears the data but keeps the OutputData instance and all config items.
        if (Objects.nonNull(this.outputData)) {
            this.outputData.clear();
        }
    }

    public static ComponentOutputConfig empty() {
        ComponentOutputConfig componentOutputConfig = new ComponentOutputConfig();
        componentOutputConfig.setJson(Collections.emptyList());
        return componentOutputConfig;
    }


}
