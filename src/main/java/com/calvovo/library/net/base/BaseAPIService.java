package com.calvovo.library.net.base;

/**
 * A backend service: the host its API is served from and the Retrofit interface of the API.
 */
public abstract class BaseAPIService<T> {

    public abstract String getHost();

    public abstract Class<T> getAPI();
}
