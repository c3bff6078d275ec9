/*
 * Writes the data-store API, Application and repository into fields of an existing
 * AppConfigApiImpl, one static setter per field, each replacing any value set before.
 */
package com.gw.cp_config.impl;

import android.app.Application;

import com.gw.cp_config.data.datastore.IConfigDataStoreApi;
import com.gw.cp_config.data.repository.ConfigRepository;

public abstract class AppConfigApiInjector {
    public static void setApi(AppConfigApiImpl impl, IConfigDataStoreApi _api) {
        impl.api = _api;
    }

    public static void setApp(AppConfigApiImpl impl, Application _app) {
        impl.app = _app;
    }

    public static void setRepository(AppConfigApiImpl impl, ConfigRepository _repository) {
        impl.repository = _repository;
    }
}
