package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * Envelope of every backend reply: a status code ("200" means success), a message, the data
 * and, for paged lists, the paging.
 */
public class BaseResult<T> implements Serializable, NotProGuard {

    private String code;
    private String msg;
    private T data;
    /**
     * Paging of list replies: the page returned, the page size and the number of pages.
     */
    private int page;
    private int size;
    private int total;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSuccessful() {
        return "200".equals(code);
    }

    /**
     * True when data is present; a collection or map must also hold at least one entry.
     */
    public boolean isResultNoEmpty() {
        if (data == null) {
            return false;
        }
        if (data instanceof Collection) {
            return !((Collection<?>) data).isEmpty();
        }
        if (data instanceof Map) {
            return !((Map<?, ?>) data).isEmpty();
        }
        return true;
    }

    @Override
    public String toString() {
        return "BaseResult{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
