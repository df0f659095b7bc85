package com.wm.df.sdk.component.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 输出数据，按行保存
 */
public class OutputData {

    /** 数据行，每行按追加顺序保存key */
    private final List<Map<String, OutputDataItem>> rows = new ArrayList<>();

    /**
     * Puts the item into the last row, or into a new row when there is none yet or the last row
     * already holds this key.
     */
    public void append(String key, OutputDataItem item) {
        if (rows.isEmpty() || rows.get(rows.size() - 1).containsKey(key)) {
            rows.add(new LinkedHashMap<>());
        }
        rows.get(rows.size() - 1).put(key, item);
    }

    public List<Map<String, OutputDataItem>> allData() {
        return rows;
    }

    public void clear() {
        rows.clear();
    }
}
