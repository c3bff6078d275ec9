/*
 * Each method takes an integer id and returns one service interface; IoTModelFactoryImpl returns
 * the same instance for every id.
 */
package com.iot.saaslibs.message.listener;

/**
 * 按产品id创建物模型各服务
 */
public interface IIoTModelFactory {
    IIoTPenetrateModelApi createIotPenetrateService(int id);

    IIotActionModelApi createIotActionService(int id);

    IIotReadModelApi createIotReadService(int id);

    IIotUserModelApi createIotUserService(int id);

    IIotWriteModelApi createIotWriteService(int id);
}
