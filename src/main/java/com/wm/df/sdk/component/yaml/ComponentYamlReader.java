/*
 * Parses one YAML document in the constructor and fills a parameter config and an output config,
 * which the two accessors then return. Each list entry becomes one item, with its fields read as
 * text. The three parameter sections and the output section are each optional and keep the order
 * of their YAML lists.
 */
package com.wm.df.sdk.component.yaml;

import com.wm.df.sdk.component.config.ComponentOutputConfig;
import com.wm.df.sdk.component.config.ComponentParameterConfig;
import com.wm.df.sdk.component.config.OutputConfigItem;
import com.wm.df.sdk.component.config.ParameterConfigItem;
import com.wm.df.sdk.component.enums.InputTypeEnum;
import org.yaml.snakeyaml.Yaml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 读取组件的application.yml：parameter 下的 base、connection、advance 列表和 output 列表
 */
public class ComponentYamlReader {

    private final ComponentParameterConfig parameterConfig = new ComponentParameterConfig();

    private final ComponentOutputConfig outputConfig = new ComponentOutputConfig();

    /**
     * Reads the whole stream; the caller closes it. A section left out gives an empty list.
     */
    @SuppressWarnings("unchecked")
    public ComponentYamlReader(InputStream inputStream) {
        // SnakeYAML returns null for a stream with no document, and a root that is not a mapping
        // fails this cast with a ClassCastException.
        Map<String, Object> root = new Yaml().load(inputStream);
        if (Objects.isNull(root)) {
            // Leaves both configs empty, as they were created with the fields.
            return;
        }
        Map<String, Object> parameter = (Map<String, Object>) root.get("parameter");
        if (Objects.nonNull(parameter)) {
            // Each section goes to its own group, so an item listed under base never shows up
            // under connection or advance.
            readParameterItems(parameter.get("base")).forEach(parameterConfig::addBaseItem);
            readParameterItems(parameter.get("connection")).forEach(parameterConfig::addConnectionItem);
            readParameterItems(parameter.get("advance")).forEach(parameterConfig::addAdvanceItem);
        }
        // An entry without a key, name or valueType leaves that field null, because text maps a
        // missing value to null.
        for (Map<String, Object> each : items(root.get("output"))) {
            OutputConfigItem item = new OutputConfigItem();
            item.setKey(text(each.get("key")));
            item.setName(text(each.get("name")));
            item.setValueType(text(each.get("valueType")));
            outputConfig.addItem(item);
        }
    }

    public ComponentParameterConfig parameterConfig() {
        return parameterConfig;
    }

    public ComponentOutputConfig outputConfig() {
        return outputConfig;
    }

    private static List<ParameterConfigItem> readParameterItems(Object section) {
        List<ParameterConfigItem> result = new ArrayList<>();
        for (Map<String, Object> each : items(section)) {
            ParameterConfigItem item = new ParameterConfigItem();
            item.setKey(text(each.get("key")));
            item.setName(text(each.get("name")));
            String inputType = text(each.get("inputType"));
            if (Objects.nonNull(inputType)) {
                // valueOf matches the constant name exactly and throws IllegalArgumentException
                // for an unknown name, so inputType: PASSWORD gives InputTypeEnum.PASSWORD.
                item.setInputType(InputTypeEnum.valueOf(inputType));
            }
            result.add(item);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Object section) {
        if (Objects.isNull(section)) {
            return Collections.emptyList();
        }
        // Only the outer cast is checked here, so a section that is not a list fails now, while
        // list entries that are not mappings fail later in the caller's loop.
        return (List<Map<String, Object>>) section;
    }

    private static String text(Object value) {
        // Gives null for a missing value and the toString form otherwise, so a YAML number such as
        // 42 becomes "42".
        return Objects.toString(value, null);
    }
}
