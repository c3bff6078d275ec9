/*
 * Process-wide singleton that creates per-id model services through a replaceable factory. It also
 * holds the device ability those services send their commands through. The factory defaults to
 * IoTModelFactoryImpl, and the ability is created lazily as DefaultDeviceModelAbility. Services
 * look the ability up on each call, so a later setDeviceModelAbility affects services that already
 * exist.
 */
package com.iot.saaslibs.message;

import com.iot.saaslibs.message.ability.DefaultDeviceModelAbility;
import com.iot.saaslibs.message.ability.IDeviceModelAbility;
import com.iot.saaslibs.message.listener.IIoTModelFactory;
import com.iot.saaslibs.message.listener.IIoTPenetrateModelApi;
import com.iot.saaslibs.message.listener.IIotActionModelApi;
import com.iot.saaslibs.message.listener.IIotReadModelApi;
import com.iot.saaslibs.message.listener.IIotUserModelApi;
import com.iot.saaslibs.message.listener.IIotWriteModelApi;
import com.iot.saaslibs.message.modelimpl.IoTModelFactoryImpl;

public class IoTSAASModelManager {
    private IDeviceModelAbility ability;
    private IIoTModelFactory modelFactory = new IoTModelFactoryImpl();

    private IoTSAASModelManager() {//构造私有
    }

    /**
     * INSTANCE is built when Holder is first loaded, that is, on the first getInstance call, and
     * JVM class initialisation runs that only once.
     */
    public static final class Holder {
        private static final IoTSAASModelManager INSTANCE = new IoTSAASModelManager();

        private Holder() {
        }
    }

    public static IoTSAASModelManager getInstance() {
        return Holder.INSTANCE;
    }


    public IDeviceModelAbility getDeviceModelAbility() {
        // Runs when no ability was set, or when null was set. So passing null to the setter
        // restores a fresh default on the next call.
        if (null == ability) {
            ability = new DefaultDeviceModelAbility();
        }
        return ability;
    }

    public IIoTPenetrateModelApi getIoTPenetrateService(int id) {
        // Returns null only after setIoTModelFactory(null). Otherwise each call asks the factory
        // for a service for this id, and the other getters below follow the same pattern.
        if (null == modelFactory) {
            return null;
        }
        return modelFactory.createIotPenetrateService(id);
    }

    public IIotActionModelApi getIotActionService(int id) {
        if (null == modelFactory) {
            return null;
        }
        return modelFactory.createIotActionService(id);
    }

    public IIotReadModelApi getIotReadService(int id) {
        if (null == modelFactory) {
            return null;
        }
        return modelFactory.createIotReadService(id);
    }

    public IIotUserModelApi getIotUserService(int id) {
        if (null == modelFactory) {
            return null;
        }
        return modelFactory.createIotUserService(id);
    }

    public IIotWriteModelApi getIotWriteService(int id) {
        if (null == modelFactory) {
            return null;
        }
        return modelFactory.createIotWriteService(id);
    }


    public void setDeviceModelAbility(IDeviceModelAbility ability) {
        this.ability = ability;
    }


    public void setIoTModelFactory(IIoTModelFactory factory) {
        this.modelFactory = factory;
    }
}
