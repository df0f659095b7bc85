package com.wm.df.sdk.example;

import com.wm.df.sdk.component.AbstractComponent;
import com.wm.df.sdk.component.config.OutputDataItem;
import com.wm.df.sdk.component.config.ParameterConfigItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Pattern;

/**
 * Example component: splits the text parameter on the separator parameter and outputs one row a
 * part. Its parameters and outputs are declared in application.yml. Its main plays the part of the
 * platform that loads components, which is not in this repo.
 */
public class SplitComponent extends AbstractComponent {

    /**
     * 拆分文本，每一部分输出一行 word 和 length
     */
    public void run() {
        String text = getStringParameterValueOrDefault("text", "");
        String separator = getStringParameterValueOrDefault("separator", ",");
        int limit = getIntParameterValueOrDefault("limit", 10);
        if (text.isEmpty()) {
            return;
        }
        String[] parts = text.split(Pattern.quote(separator), -1);
        for (int i = 0; i < parts.length && i < limit; i++) {
            appendOutputData("word", parts[i]);
            appendOutputData("length", parts[i].length());
        }
    }

    /**
     * Arguments are key=value parameter values, for example: text=a,bb,ccc limit=2
     */
    public static void main(String[] args) {
        SplitComponent component = new SplitComponent();
        component.readConfigFile();
        for (String arg : args) {
            int index = arg.indexOf('=');
            component.setParameterValue(arg.substring(0, index), arg.substring(index + 1));
        }
        component.run();

        List<ParameterConfigItem> parameters = new ArrayList<>(component.allBaseParameter());
        parameters.addAll(component.allConnectionParameter());
        parameters.addAll(component.allAdvanceParameter());
        for (ParameterConfigItem item : parameters) {
            System.out.println("parameter " + item.getKey() + " (" + item.getName() + ", "
                    + item.getInputType() + ")");
        }
        for (Map<String, OutputDataItem> row : component.allOutputData()) {
            StringJoiner line = new StringJoiner(", ", "row: ", "");
            for (OutputDataItem item : row.values()) {
                line.add(item.getKey() + " (" + item.getName() + ", " + item.getValueType() + ") = "
                        + item.getData());
            }
            System.out.println(line);
        }
    }
}
