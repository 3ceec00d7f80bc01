/*
 * A request that can be chained through m_next, where setting the operation type or user data on
 * one request also sets it on every later one. Its post sends postParam's body through realPost,
 * wrapped between the preparePost and afterPost hooks, which are empty here.
 */
package com.calvovo.lib_qccommon.native_java;

public class DRLHttpRecordRequest extends DRLRequest {
    public DRLHttpRecordRequest m_next = null;
    Object m_userData = null;
    public SgxOperateType m_optType;

    public void setNext(DRLHttpRecordRequest next) {
        m_next = next;
    }

    public void preparePost() {
    }

    @Override
    public String postUrl() {
        return "";
    }

    @Override
    public String post() {
        return post(postParam());
    }

    public SgxOperateType getOptType() {
        return m_optType;
    }

    public void setOptType(SgxOperateType isAdd) {
        m_optType = isAdd;
        // The same value is pushed down the chain recursively, so each later request ends up with
        // it.
        if (m_next != null) {
            m_next.setOptType(m_optType);
        }
    }

    @Override
    public String post(String param) {
        // The hooks run in this order, so afterPost sees the response that realPost stored and
        // passed through parseData.
        preparePost();
        String result = realPost(param);
        afterPost();
        return result;
    }

    public void afterPost() {
    }

    Object getUserData() {
        return m_userData;
    }

    void setUserData(Object data) {
        m_userData = data;
        if (m_next != null) {
            m_next.setUserData(m_userData);
        }
    }
}
