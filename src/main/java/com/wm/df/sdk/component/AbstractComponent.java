/*
 * Base for components that keeps four configuration holders (parameters, selectable output,
 * dynamic output and mapping) and forwards its adders and accessors to them, so subclasses and
 * callers work through one object. readConfigFile loads an application YAML resource from the
 * class loader and appends its parameter and output items onto the lists already held, so items
 * added before or after that call accumulate rather than replace each other. Output data always
 * goes to the selectable output config, which labels each keyed value from the item registered
 * under the same key, so output items should be added before data is appended. Parameter values
 * are plain strings stored by key and parsed again on each typed read.
 */
package com.wm.df.sdk.component;

import com.wm.df.sdk.component.config.ComponentMappingConfig;
import com.wm.df.sdk.component.config.ComponentOutputConfig;
import com.wm.df.sdk.component.config.ComponentParameterConfig;
import com.wm.df.sdk.component.config.MappingItem;
import com.wm.df.sdk.component.config.OutputConfigItem;
import com.wm.df.sdk.component.config.OutputDataItem;
import com.wm.df.sdk.component.config.ParameterConfigItem;
import com.wm.df.sdk.component.config.StorageItem;
import com.wm.df.sdk.component.yaml.ComponentYamlReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractComponent implements IComponent {

    public static final Logger logger=Logger.getLogger(AbstractComponent.class.getName());
    /** 运行时使用的ID */
    private String id = Integer.toString((new Random()).nextInt(253) + 1);

    /**
     * Base name only; readConfigFile appends ".yml" and then ".yaml".
     */
    private static final String CONFIG_FILE_NAME = "application";
    /** 参数配置信息 */
    private ComponentParameterConfig parameterConfig = new ComponentParameterConfig();
    /** 输出配置信息，可选择输出字段 */
    private ComponentOutputConfig outputConfig = new ComponentOutputConfig();
    /** 输出配置信息，输出字段动态生成，不可选择，适用于 简单数据转换组件 */
    private ComponentOutputConfig dynamicOutputConfig = new ComponentOutputConfig();
    /** mapping配置 */
    private ComponentMappingConfig mappingConfig = new ComponentMappingConfig();



    public String runtimeId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public final ComponentParameterConfig parameterConfig() {
        return parameterConfig;
    }

    @Override
    public final ComponentOutputConfig outputConfig() {
        return outputConfig;
    }

    @Override
    public final ComponentOutputConfig dynamicOutputConfig() {
        return dynamicOutputConfig;
    }

    /**
     * These adders append to the same live lists that allConnectionParameter, allAdvanceParameter
     * and allBaseParameter return and that readConfigFile extends.
     */
    public final void addConnectionParameterConfigItem(ParameterConfigItem item) {
        parameterConfig.addConnectionItem(item);
    }

    public final void addAdvanceParameterConfigItem(ParameterConfigItem item) {
        parameterConfig.addAdvanceItem(item);
    }

    public final void addBaseParameterConfigItem(ParameterConfigItem item) {
        parameterConfig.addBaseItem(item);
    }

    /**
     * Values are kept as strings; writing the same key again overwrites, and the typed getters
     * below parse on every read.
     */
    public final void setParameterValue(String key, String value) {
        parameterConfig.setParameterValue(key, value);
    }

    public List<ParameterConfigItem> allBaseParameter(){
        return parameterConfig.allBase();
    }

    public List<ParameterConfigItem> allConnectionParameter(){
        return parameterConfig.allConnection();
    }

    public List<ParameterConfigItem> allAdvanceParameter(){
        return parameterConfig.allAdvance();
    }

    public List<ParameterConfigItem> allCustomerParameter(){
        return parameterConfig.allCustomer();
    }

    public Map<String, String> allParameterValue(){
        return parameterConfig.allParameterValue();
    }

    public final String getStringParameterValue(String key) {
        return parameterConfig.getStringParameterValue(key);
    }

    public final String getStringParameterValueOrDefault(String key, String defaultValue) {
        return parameterConfig.getStringParameterValueOrDefault(key, defaultValue);
    }

    /**
     * Returns null both when the key is missing and when the text does not parse, e.g. "12a"; the
     * OrDefault form then returns the caller's default, so OrDefault(key, 5) gives 5 in either
     * case.
     */
    public final Integer getIntParameterValue(String key) {
        return parameterConfig.getIntParameterValue(key);
    }

    public final Integer getIntParameterValueOrDefault(String key, Integer defaultValue) {
        return parameterConfig.getIntParameterValueOrDefault(key, defaultValue);
    }

    public final Long getLongParameterValue(String key) {
        return parameterConfig.getLongParameterValue(key);
    }

    public final Long getLongParameterValueOrDefault(String key, Long defaultValue) {
        return parameterConfig.getLongParameterValueOrDefault(key, defaultValue);
    }

    public final Float getFloatParameterValue(String key) {
        return parameterConfig.getFloatParameterValue(key);
    }

    public final Float getFloatParameterValueOrDefault(String key, Float defaultValue) {
        return parameterConfig.getFloatParameterValueOrDefault(key, defaultValue);
    }

    public final Double getDoubleParameterValue(String key) {
        return parameterConfig.getDoubleParameterValue(key);
    }

    public final Double getDoubleParameterValueOrDefault(String key, Double defaultValue) {
        return parameterConfig.getDoubleParameterValueOrDefault(key, defaultValue);
    }

    /**
     * Elements are the raw comma-separated pieces of the stored string, or null if the key is
     * absent.
     */
    public <T> List<T> getListValue(String key, Class<T> clazz) {
        return parameterConfig.getListValue(key, clazz);
    }

    public final void addOutputConfigItem(OutputConfigItem outputConfigItem) {
        outputConfig.addItem(outputConfigItem);
    }

    /**
     * A null collection is ignored; items are added one by one, so a later item with an existing
     * key takes over that key's lookup while both stay in the list.
     */
    public final void addOutputConfigItem(Collection<OutputConfigItem> itemCollection) {
        if (Objects.nonNull(itemCollection)) {
            for (OutputConfigItem configItem : itemCollection) {
                outputConfig.addItem(configItem);
            }
        }
    }

    public final void addDynamicOutputConfigItem(OutputConfigItem outputConfigItem) {
        dynamicOutputConfig.addItem(outputConfigItem);
    }

    public final void addDynamicOutputConfigItem(Collection<OutputConfigItem> itemCollection) {
        if (Objects.nonNull(itemCollection)) {
            for (OutputConfigItem configItem : itemCollection) {
                dynamicOutputConfig.addItem(configItem);
            }
        }
    }

    /**
     * 设置输出数据
     */
    public final void appendOutputData(Object data){
        // With a null key no configured name or value type can be attached to the data item.
        appendOutputData(null,data);
    }

    /**
     * 设置输出数据
     */
    public final void appendOutputData(String key, Object data){
        outputConfig.appendOutputData(key, data);
    }

    public final void appendOutputData(Map<String, OutputDataItem> data) {
        // Entries are stored as given, without the name and type lookup that the keyed Object
        // variant does; a null map throws NullPointerException.
        data.forEach(outputConfig::appendOutputData);
    }

    public final List<Map<String, OutputDataItem>> allOutputData() {
        return outputConfig.allOutputData();
    }

    /**
     * Only appended data is dropped; output config items stay registered.
     */
    public final void clearOutputData(){
        outputConfig.clearOutputData();
    }

    /**
     * 读取配置文件
     */
    public void readConfigFile(){
        //读取组件的配置文件
        InputStream inputStream = getClass().getClassLoader().getResourceAsStream(CONFIG_FILE_NAME + ".yml");
        // The ".yaml" resource is tried only when no ".yml" resource is found.
        if (Objects.isNull(inputStream)) {
            inputStream = getClass().getClassLoader().getResourceAsStream(CONFIG_FILE_NAME + ".yaml");
        }
        // When neither resource exists the method returns without changing anything.
        if (Objects.nonNull(inputStream)) {
            try{
                /* 获取配置文件 */
                ComponentYamlReader yamlReader = new ComponentYamlReader(inputStream);
                // addAll appends to the existing lists, so calling this method twice duplicates
                // every item from the file.
                parameterConfig.allConnection().addAll(yamlReader.parameterConfig().allConnection());
                parameterConfig.allAdvance().addAll(yamlReader.parameterConfig().allAdvance());
                parameterConfig.allBase().addAll(yamlReader.parameterConfig().allBase());
                // Routed through addOutputConfigItem so each item is also indexed by key for later
                // data labelling.
                addOutputConfigItem(yamlReader.outputConfig().getJson());
            }catch(Exception e){
                e.printStackTrace();
                logger.log(Level.WARNING,"reader application yaml config error",e);
            } finally {
                //关闭流
                try {
                    // Runs whether reading succeeded or not; a failure to close is ignored.
                    inputStream.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
    }

    ///////////////////mapping config/////////////

    public final void addMappingItem(MappingItem mappingItem){
        // The item is indexed both by target column name and by source key in the mapping config.
        mappingConfig.addItem(mappingItem);
    }

    public final void addMappingItem(Collection<MappingItem> itemCollection) {
        if (Objects.nonNull(itemCollection)) {
            for (MappingItem item : itemCollection) {
                mappingConfig.addItem(item);
            }
        }
    }

    public final List<MappingItem> allMapping() {
        return mappingConfig.all();
    }

    public final MappingItem findMappingWithToColumnName(String toColumnName) {
        return mappingConfig.findByToColumnName(toColumnName);
    }

    /**
     * Returns null if no mapping was ever added, and "" if mappings exist but none targets this
     * column.
     */
    public final String findMappingFromKey(String toColumnName){
        return mappingConfig.findFromKeyByToColumnName(toColumnName);
    }

    public final MappingItem findMappingWithFromKey(String fromKey) {
        return mappingConfig.findByFromKey(fromKey);
    }

    public final String findMappingToColumnName(String fromKey){
        return mappingConfig.findToColumnNameByFromKey(fromKey);
    }

    /**
     * The returned value is always true.
     */
    public final boolean addStorageItem(StorageItem item) {
        return mappingConfig.addStorageItem(item);
    }

    @Override
    public final List<StorageItem> storageConfig(){
        // Returns null, not an empty list, until the first storage item has been added.
        return mappingConfig.allStorageItem();
    }

}
