/*
 * Supplies the base API service with its host, HttpConfig.IP, and its interface type, API, which
 * declares no methods.
 */
package com.calvovo.module_year.net;

import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.library.net.base.BaseAPIService;

public class CountDownService extends BaseAPIService<CountDownService.API> {
    @Override
    public String getHost() {
        return HttpConfig.IP;
    }

    @Override
    public Class<API> getAPI() {
        return API.class;
    }

    public interface API{
    }
}
