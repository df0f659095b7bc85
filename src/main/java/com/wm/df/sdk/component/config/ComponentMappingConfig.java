/*
 * Holds mapping items in insertion order plus two hash indexes, one by target column name and one
 * by source key, all created together on the first addItem; storage items live in a separate list
 * created on first use. Before any mapping is added, the lookups return null.
 */
package com.wm.df.sdk.component.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 组件mapping配置
 */
public class ComponentMappingConfig {

    private Map<String,MappingItem> toMappingMap;

    private Map<String,MappingItem> fromMappingMap;

    private List<MappingItem> items;

    private List<StorageItem> storageItemList;

    /**
     * A later item with the same column name or source key replaces the earlier one in that index,
     * while both remain in the list; a null item throws NullPointerException.
     */
    public void addItem(MappingItem mappingItem){

        if(Objects.isNull(items)){
            items=new ArrayList<>();
            toMappingMap=new HashMap<>(16);
            fromMappingMap=new HashMap<>(16);
        }
        items.add(mappingItem);
        toMappingMap.put(mappingItem.getToColumnName(), mappingItem);
        fromMappingMap.put(mappingItem.getFromKey(), mappingItem);

    }

    public List<MappingItem> all(){
       // Before the first add this is an immutable empty list; afterwards it is the live list
       // itself.
       if (Objects.isNull(items)){
           return Collections.emptyList();
       }
       return items;
    }

    public MappingItem findByToColumnName(String toColumnName){
        if (Objects.isNull(toMappingMap)){
            return null;
        }
        return toMappingMap.get(toColumnName);
    }

    /**
     * Three outcomes: null before any add, "" when no item targets the column, else its source
     * key; e.g. after adding "a" to "col_a", "col_a" gives "a" and "x" gives "".
     */
    public String findFromKeyByToColumnName(String toColumnName){
        if (Objects.isNull(toMappingMap)){
            return null;
        }
        MappingItem item=toMappingMap.get(toColumnName);
        if(Objects.nonNull(item)){
            return item.getFromKey();
        }else{
            return "";
        }
    }

    public MappingItem findByFromKey(String fromKey){
        if (Objects.isNull(fromMappingMap)){
            return null;
        }
        return fromMappingMap.get(fromKey);
    }

    public String findToColumnNameByFromKey(String fromKey){
        if (Objects.isNull(fromMappingMap)){
            return null;
        }
        MappingItem item=fromMappingMap.get(fromKey);
        if(Objects.nonNull(item)){
            return item.getToColumnName();
        }else{
            return "";
        }

    }

    /**
     * Duplicates are kept and the result is always true.
     */
    public boolean addStorageItem(StorageItem item) {
        if (Objects.isNull(storageItemList)) {
            storageItemList = new ArrayList<>();
        }
        storageItemList.add(item);
        return true;
    }

    /**
     * Null until the first storage item is added.
     */
    public List<StorageItem> allStorageItem() {
        return storageItemList;
    }
}
