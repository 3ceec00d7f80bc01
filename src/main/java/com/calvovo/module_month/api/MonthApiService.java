/*
 * Supplies the base service with its host, taken from HttpConfig.IP, and with the API interface
 * class that requests are built from.
 */
package com.calvovo.module_month.api;

import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.library.net.base.BaseAPIService;

public class MonthApiService extends BaseAPIService<MonthApiService.API> {

    @Override
    public String getHost() {
        return HttpConfig.IP;
    }

    @Override
    public Class<API> getAPI() {
        return API.class;
    }

    public interface API {

    }

}
