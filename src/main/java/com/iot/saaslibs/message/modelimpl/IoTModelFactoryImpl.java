/*
 * Creates one anonymous subclass of each base service when the factory is built, and each create
 * method returns that same instance whatever id it receives. Callers that ask for the same kind of
 * service therefore share one object across products and calls.
 */
package com.iot.saaslibs.message.modelimpl;

import com.iot.saaslibs.message.base.AIoTActionModelService;
import com.iot.saaslibs.message.base.AIoTPenetrateModelService;
import com.iot.saaslibs.message.base.AIotReadModelService;
import com.iot.saaslibs.message.base.AIotUserModelService;
import com.iot.saaslibs.message.base.AIotWriteModelService;
import com.iot.saaslibs.message.listener.IIoTModelFactory;
import com.iot.saaslibs.message.listener.IIoTPenetrateModelApi;
import com.iot.saaslibs.message.listener.IIotActionModelApi;
import com.iot.saaslibs.message.listener.IIotReadModelApi;
import com.iot.saaslibs.message.listener.IIotUserModelApi;
import com.iot.saaslibs.message.listener.IIotWriteModelApi;

/**
 * 默认物模型服务：各产品共用基础服务的实现
 */
public class IoTModelFactoryImpl implements IIoTModelFactory {
    /**
     * The empty braces create an anonymous subclass that adds nothing to the base service.
     */
    private final IIoTPenetrateModelApi penetrateService = new AIoTPenetrateModelService() {
    };
    private final IIotActionModelApi actionService = new AIoTActionModelService() {
    };
    private final IIotReadModelApi readService = new AIotReadModelService() {
    };
    private final IIotUserModelApi userService = new AIotUserModelService() {
    };
    private final IIotWriteModelApi writeService = new AIotWriteModelService() {
    };

    @Override
    public IIoTPenetrateModelApi createIotPenetrateService(int id) {
        // The id is ignored: ids 1 and 2, for example, both get penetrateService.
        return penetrateService;
    }

    @Override
    public IIotActionModelApi createIotActionService(int id) {
        return actionService;
    }

    @Override
    public IIotReadModelApi createIotReadService(int id) {
        return readService;
    }

    @Override
    public IIotUserModelApi createIotUserService(int id) {
        return userService;
    }

    @Override
    public IIotWriteModelApi createIotWriteService(int id) {
        return writeService;
    }
}
