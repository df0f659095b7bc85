/*
 * Runs the example component end to end against application.yml. The text "a;bb;ccc" split on ";"
 * gives three rows, each holding a word and its length, with name and value type taken from the
 * declared output fields.
 */
package com.wm.df.sdk.example;

import com.wm.df.sdk.component.config.OutputDataItem;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SplitComponentTest {

    @Test
    void splitsTextIntoOneNamedRowAPart() {
        SplitComponent component = new SplitComponent();
        component.readConfigFile();
        component.setParameterValue("text", "a;bb;ccc");
        component.setParameterValue("separator", ";");
        // "abc" cannot be parsed, so run falls back to its default limit of 10, which does not cut
        // the three parts.
        component.setParameterValue("limit", "abc");
        component.run();

        List<Map<String, OutputDataItem>> rows = component.allOutputData();
        assertEquals(3, rows.size());
        assertEquals("ccc", rows.get(2).get("word").getData());
        assertEquals(3, rows.get(2).get("length").getData());
        assertEquals("Length", rows.get(2).get("length").getName());
        assertEquals("Integer", rows.get(2).get("length").getValueType());
    }
}
