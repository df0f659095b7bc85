package com.wm.df.sdk.component;

import com.wm.df.sdk.component.config.ComponentOutputConfig;
import com.wm.df.sdk.component.config.ComponentParameterConfig;
import com.wm.df.sdk.component.config.StorageItem;

import java.util.List;

/**
 * 组件接口
 */
public interface IComponent {

    /**
     * 参数配置信息
     */
    ComponentParameterConfig parameterConfig();

    /**
     * 输出配置信息，可选择输出字段
     */
    ComponentOutputConfig outputConfig();

    /**
     * 输出配置信息，输出字段动态生成
     */
    ComponentOutputConfig dynamicOutputConfig();

    /**
     * 存储配置
     */
    List<StorageItem> storageConfig();
}
