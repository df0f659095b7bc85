/*
 * Holds parameter definitions in four lists (base, connection, advance, customer) and parameter
 * values in a separate string map keyed by name. Typed getters parse the stored string on each
 * call and return null when the key is missing or the text does not parse; the OrDefault variants
 * replace that null with the caller's default. Definitions and values are independent, so a value
 * can be set for a key with no matching definition.
 */
package com.wm.df.sdk.component.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ComponentParameterConfig {

    /**
     * Returned directly by allParameterValue, so changes made through that map affect every later
     * lookup.
     */
    private final Map<String, String> parameterValueMap= new HashMap<>();

    private List<ParameterConfigItem> base;

    private List<ParameterConfigItem> connection;

    private List<ParameterConfigItem> advance;

    private List<ParameterConfigItem> customer;

    /**
     * Each list starts empty and mutable; the all* accessors return these live lists, which
     * AbstractComponent.readConfigFile appends to.
     */
    public ComponentParameterConfig() {
        this.base = new ArrayList<ParameterConfigItem>(2);
        this.connection = new ArrayList<ParameterConfigItem>(2);
        this.advance = new ArrayList<ParameterConfigItem>(2);
        this.customer = new ArrayList<ParameterConfigItem>(2);
    }

    /**
     * Setters replace the list outright and use it as passed, so adding to an immutable list
     * passed here throws.
     */
    public void setBase(List<ParameterConfigItem> base) {
        this.base = base;
    }

    public void setConnection(List<ParameterConfigItem> connection) {
        this.connection = connection;
    }

    public void setAdvance(List<ParameterConfigItem> advance) {
        this.advance = advance;
    }

    public void setCustomer(List<ParameterConfigItem> customer) {
        this.customer = customer;
    }

    public List<ParameterConfigItem> allBase() {
        return base;
    }

    public List<ParameterConfigItem> allConnection() {
        return connection;
    }

    public List<ParameterConfigItem> allAdvance() {
        return advance;
    }

    public List<ParameterConfigItem> allCustomer(){
        return customer;
    }

    public void addConnectionItem(ParameterConfigItem item) {
        this.connection.add(item);
    }

    public void addAdvanceItem(ParameterConfigItem item) {
        this.advance.add(item);
    }

    public void addBaseItem(ParameterConfigItem item) {
        this.base.add(item);
    }

    public void setParameterValue(String key, String value){
        // Last write wins; a value stored as null reads the same as a missing key.
        parameterValueMap.put(key, value);
    }

    public String getStringParameterValue(String key){
        return parameterValueMap.get(key);
    }

    /**
     * Only null is replaced by the default; an empty stored string is returned as "".
     */
    public final String getStringParameterValueOrDefault(String key, String defaultValue) {
        String value=getStringParameterValue(key);
        if (Objects.isNull(value)) {
            return defaultValue;
        }
        return value;
    }

    public Integer getIntParameterValue(String key){
        Integer result=null;
        String value=parameterValueMap.get(key);
        if(Objects.nonNull(value)){
            // Integer.parseInt takes "42" as 42, while " 42", "4.2" or "3000000000" (beyond int
            // range) throw and are swallowed, leaving null.
            try{
                result=Integer.parseInt(value);
            } catch (Exception e) {

            }
        }
        return result;
    }

    public final Integer getIntParameterValueOrDefault(String key, Integer defaultValue) {
        Integer value=getIntParameterValue(key);
        if (Objects.isNull(value)) {
            return defaultValue;
        }
        return value;
    }

    public Long getLongParameterValue(String key){
        Long result=null;
        String value=parameterValueMap.get(key);
        if(Objects.nonNull(value)){
            try{
                // Same pattern with long range, so "3000000000" parses here where the Integer
                // getter gives null.
                result=Long.parseLong(value);
            } catch (Exception e) {

            }
        }
        return result;
    }



    public final Long getLongParameterValueOrDefault(String key, Long defaultValue) {
        Long value=getLongParameterValue(key);
        if (Objects.isNull(value)) {
            return defaultValue;
        }
        return value;
    }

    public Float getFloatParameterValue(String key){
        Float result=null;
        String value=parameterValueMap.get(key);
        if(Objects.nonNull(value)){
            try{
                // Float.parseFloat trims surrounding whitespace and accepts forms like "1e3"
                // (1000.0) and "NaN"; "1e50" becomes Infinity rather than failing.
                result=Float.parseFloat(value);
            } catch (Exception e) {

            }
        }
        return result;
    }

    public final Float getFloatParameterValueOrDefault(String key, Float defaultValue) {
        Float value=getFloatParameterValue(key);
        if (Objects.isNull(value)) {
            return defaultValue;
        }
        return value;
    }

    public Double getDoubleParameterValue(String key){
        Double result=null;
        String value=parameterValueMap.get(key);
        if(Objects.nonNull(value)){
            // Same rules as the Float getter with double range, so "1e50" parses as a finite
            // value.
            try{
                result=Double.parseDouble(value);
            } catch (Exception e) {

            }
        }
        return result;
    }

    public final Double getDoubleParameterValueOrDefault(String key, Double defaultValue) {
        Double value=getDoubleParameterValue(key);
        if (Objects.isNull(value)) {
            return defaultValue;
        }
        return value;
    }

    public Map<String,String> allParameterValue(){
        return parameterValueMap;
    }



    /**
     * Returns null for a missing key, or else a new list holding the comma-separated parts of the
     * stored value.
     */
    public <T> List<T> getListValue(String key, Class<T> clazz) {
        String value=parameterValueMap.get(key);

        if (null == value) {
            return null;
        }

        List<T> result=new ArrayList<>();

        // Limit -1 keeps trailing empty parts: "a,,b," gives "a", "", "b", ""; "" gives one empty
        // element, and "a, b" keeps the space in " b".
        String[] origin=value.split(",", -1);
        for (String each : origin) {
            // Elements stay Strings; the cast to T is not checked at run time.
            result.add((T) each);
        }

        return result;
    }

    /**
     * Base, connection and advance become immutable empty lists, so the matching add*Item calls
     * throw; customer stays a mutable list and values can still be set.
     */
    public static ComponentParameterConfig empty() {
        ComponentParameterConfig parameterConfig = new ComponentParameterConfig();
        parameterConfig.setBase(Collections.emptyList());
        parameterConfig.setConnection(Collections.emptyList());
        parameterConfig.setAdvance(Collections.emptyList());
        return parameterConfig;
    }
}
