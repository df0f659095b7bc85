/*
 * Exercises AbstractComponent through an empty subclass. It covers the parameter groups, typed
 * reads of string parameter values, fixed and dynamic output fields, output data stored as rows,
 * loading application.yml from the test classpath, mappings both ways, storage items and the
 * refusing empty configs. JUnit Jupiter makes a new test class instance for each test method by
 * default, so every test starts from a new component.
 */
package com.wm.df.sdk.component;

import com.wm.df.sdk.component.config.ComponentOutputConfig;
import com.wm.df.sdk.component.config.ComponentParameterConfig;
import com.wm.df.sdk.component.config.MappingItem;
import com.wm.df.sdk.component.config.OutputConfigItem;
import com.wm.df.sdk.component.config.OutputDataItem;
import com.wm.df.sdk.component.config.ParameterConfigItem;
import com.wm.df.sdk.component.config.StorageItem;
import com.wm.df.sdk.component.enums.InputTypeEnum;
import com.wm.df.sdk.component.yaml.ComponentYamlReader;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AbstractComponentTest {

    /**
     * An empty subclass makes the abstract base usable with only its inherited behavior.
     */
    static class TestComponent extends AbstractComponent {
    }

    private final TestComponent component = new TestComponent();

    /**
     * Sets only the key and leaves name and input type null.
     */
    private static ParameterConfigItem parameter(String key) {
        ParameterConfigItem item = new ParameterConfigItem();
        item.setKey(key);
        return item;
    }

    private static OutputConfigItem output(String key, String name, String valueType) {
        OutputConfigItem item = new OutputConfigItem();
        item.setKey(key);
        item.setName(name);
        item.setValueType(valueType);
        return item;
    }

    private static MappingItem mapping(String fromKey, String toColumnName) {
        MappingItem item = new MappingItem();
        item.setFromKey(fromKey);
        item.setToColumnName(toColumnName);
        return item;
    }

    /**
     * Each add goes only to its own group, and nothing fills the customer group, so it stays
     * empty.
     */
    @Test
    void declaresParametersPerGroup() {
        ParameterConfigItem base = parameter("text");
        ParameterConfigItem connection = parameter("password");
        ParameterConfigItem advance = parameter("separator");
        component.addBaseParameterConfigItem(base);
        component.addConnectionParameterConfigItem(connection);
        component.addAdvanceParameterConfigItem(advance);

        assertEquals(Arrays.asList(base), component.allBaseParameter());
        assertEquals(Arrays.asList(connection), component.allConnectionParameter());
        assertEquals(Arrays.asList(advance), component.allAdvanceParameter());
        assertTrue(component.allCustomerParameter().isEmpty());
    }

    @Test
    void readsValuesTypedWithDefaults() {
        // Setting a key again replaces its value, so "limit" reads back "43" and not "42".
        component.setParameterValue("limit", "42");
        component.setParameterValue("big", "3000000000");
        component.setParameterValue("ratio", " 1e3 ");
        component.setParameterValue("bad", "abc");
        component.setParameterValue("limit", "43");

        assertEquals("43", component.getStringParameterValue("limit"));
        assertEquals(43, component.getIntParameterValue("limit"));
        // 3000000000 is larger than Integer.MAX_VALUE (2147483647), so the int read gives null
        // while the long read succeeds.
        assertNull(component.getIntParameterValue("big"));
        assertEquals(3000000000L, component.getLongParameterValue("big"));
        // The test shows that surrounding spaces and exponent notation are accepted, so " 1e3 "
        // reads as 1000.
        assertEquals(1000f, component.getFloatParameterValue("ratio"));
        assertEquals(1000d, component.getDoubleParameterValue("ratio"));

        // An unparsable value or a missing key falls back to the default, but the string read
        // returns "abc" unchanged and uses its default only when the key is absent.
        assertEquals(7, component.getIntParameterValueOrDefault("bad", 7));
        assertEquals(7L, component.getLongParameterValueOrDefault("bad", 7L));
        assertEquals(7f, component.getFloatParameterValueOrDefault("bad", 7f));
        assertEquals(7d, component.getDoubleParameterValueOrDefault("missing", 7d));
        assertEquals("x", component.getStringParameterValueOrDefault("missing", "x"));
        assertEquals("abc", component.getStringParameterValueOrDefault("bad", "x"));

        component.setParameterValue("words", "a,bb,ccc");
        // The stored text is split on commas, and a missing key gives null instead of an empty
        // list.
        assertEquals(Arrays.asList("a", "bb", "ccc"), component.getListValue("words", String.class));
        assertNull(component.getListValue("missing", String.class));
    }

    @Test
    void declaresFixedAndDynamicOutputFields() {
        OutputConfigItem word = output("word", "Word", "String");
        OutputConfigItem count = output("count", "Count", "Integer");
        component.addOutputConfigItem(word);
        // The cast picks the list overload, and a null list adds nothing, so only word stays
        // declared.
        component.addOutputConfigItem((List<OutputConfigItem>) null);
        // Dynamic fields are kept apart from the fixed ones, so each config returns only its own
        // items.
        component.addDynamicOutputConfigItem(Arrays.asList(count));

        assertEquals(Arrays.asList(word), component.outputConfig().getJson());
        assertEquals(Arrays.asList(count), component.dynamicOutputConfig().getJson());

        component.appendOutputData("count", 1);
        // count is declared only as a dynamic field, and the name stays null, so names come only
        // from the fixed output config.
        assertNull(component.allOutputData().get(0).get("count").getName());
    }

    @Test
    void appendsOutputDataAsRows() {
        component.addOutputConfigItem(Arrays.asList(output("a", "A", "Integer")));
        // a opens row 0, b joins row 0, and the second a opens row 1 because row 0 already holds
        // a, which gives two rows.
        component.appendOutputData("a", 1);
        component.appendOutputData("b", 2);
        component.appendOutputData("a", 3);

        List<Map<String, OutputDataItem>> rows = component.allOutputData();
        assertEquals(2, rows.size());
        assertEquals(Arrays.asList("a", "b"), Arrays.asList(rows.get(0).keySet().toArray()));
        OutputDataItem first = rows.get(0).get("a");
        assertEquals("A", first.getName());
        assertEquals("Integer", first.getValueType());
        assertEquals(1, first.getData());
        // b has no declared output field, so its item has no name.
        assertNull(rows.get(0).get("b").getName());
        assertEquals(3, rows.get(1).get("a").getData());

        Map<String, OutputDataItem> row = new LinkedHashMap<>();
        row.put("a", new OutputDataItem());
        row.put("b", new OutputDataItem());
        // A whole map goes in as a new row of its own, making three rows, and keeps the same item
        // objects.
        component.appendOutputData(row);
        assertEquals(3, rows.size());
        assertSame(row.get("b"), rows.get(2).get("b"));

        // Clearing drops only the data rows, and the declared output config stays.
        component.clearOutputData();
        assertTrue(component.allOutputData().isEmpty());
        assertEquals(1, component.outputConfig().getJson().size());

        // The one-argument form stores its value under a null key, so each call finds that key
        // already in the last row and opens a new row, which gives three rows.
        component.appendOutputData("x");
        component.appendOutputData("y");
        component.appendOutputData("z");
        assertEquals(3, component.allOutputData().size());
        assertEquals("z", component.allOutputData().get(2).get(null).getData());
    }

    @Test
    void readConfigFileLoadsApplicationYml() {
        // The expected values come from the application.yml on the test classpath: base text with
        // TEXT, two advance items, no connection items and two output fields.
        component.readConfigFile();

        assertEquals("text", component.allBaseParameter().get(0).getKey());
        assertEquals(InputTypeEnum.TEXT, component.allBaseParameter().get(0).getInputType());
        assertEquals(2, component.allAdvanceParameter().size());
        assertEquals("Limit", component.allAdvanceParameter().get(1).getName());
        assertTrue(component.allConnectionParameter().isEmpty());
        assertEquals(2, component.outputConfig().getJson().size());

        // Data appended after loading takes its name and value type from the YAML output section.
        component.appendOutputData("word", "hello");
        OutputDataItem item = component.allOutputData().get(0).get("word");
        assertEquals("Word", item.getName());
        assertEquals("String", item.getValueType());
    }

    @Test
    void yamlReaderReadsEachSectionAndLeavesMissingOnesEmpty() {
        // Only the connection section is given, so base, advance and output come back empty.
        String yaml = "parameter:\n"
                + "  connection:\n"
                + "    - key: password\n"
                + "      name: Password\n"
                + "      inputType: PASSWORD\n";
        ComponentYamlReader reader = new ComponentYamlReader(
                new ByteArrayInputStream(yaml.getBytes(StandardCharsets.UTF_8)));

        ParameterConfigItem password = reader.parameterConfig().allConnection().get(0);
        assertEquals("password", password.getKey());
        assertEquals(InputTypeEnum.PASSWORD, password.getInputType());
        assertTrue(reader.parameterConfig().allBase().isEmpty());
        assertTrue(reader.parameterConfig().allAdvance().isEmpty());
        assertTrue(reader.outputConfig().getJson().isEmpty());
    }

    @Test
    void findsMappingsBothWays() {
        // With no mappings, both lookups give null, but once mappings exist an unmatched key gives
        // an empty string, as the later asserts show.
        assertNull(component.findMappingToColumnName("id"));
        assertNull(component.findMappingFromKey("ID"));
        assertTrue(component.allMapping().isEmpty());

        component.addMappingItem(Arrays.asList(mapping("id", "ID"), mapping("name", "NAME")));
        // This adds a second mapping for id: lookup by id then gives USER_ID, lookup by ID still
        // finds id, and all three mappings are kept.
        component.addMappingItem(mapping("id", "USER_ID"));

        assertEquals("USER_ID", component.findMappingToColumnName("id"));
        assertEquals("name", component.findMappingFromKey("NAME"));
        assertEquals("id", component.findMappingWithToColumnName("ID").getFromKey());
        assertEquals("NAME", component.findMappingWithFromKey("name").getToColumnName());
        assertEquals("", component.findMappingToColumnName("other"));
        assertEquals("", component.findMappingFromKey("OTHER"));
        assertEquals(3, component.allMapping().size());
    }

    @Test
    void keepsStorageItems() {
        // Storage config is null until the first add, every add returns true, and the same item
        // added twice is kept twice.
        assertNull(component.storageConfig());
        StorageItem column = new StorageItem();
        column.setColumnName("ID");
        assertTrue(component.addStorageItem(column));
        assertTrue(component.addStorageItem(column));
        assertEquals(Arrays.asList(column, column), component.storageConfig());
    }

    @Test
    void emptyConfigsRefuseAdditions() {
        // Empty configs throw UnsupportedOperationException from their add methods, while the list
        // returned by allCustomer accepts an add without throwing.
        ComponentParameterConfig parameters = ComponentParameterConfig.empty();
        assertThrows(UnsupportedOperationException.class, () -> parameters.addBaseItem(parameter("a")));
        assertThrows(UnsupportedOperationException.class, () -> parameters.addConnectionItem(parameter("a")));
        assertThrows(UnsupportedOperationException.class, () -> parameters.addAdvanceItem(parameter("a")));
        parameters.allCustomer().add(parameter("a"));

        ComponentOutputConfig outputs = ComponentOutputConfig.empty();
        assertThrows(UnsupportedOperationException.class, () -> outputs.addItem(output("a", "A", "String")));
    }
}
