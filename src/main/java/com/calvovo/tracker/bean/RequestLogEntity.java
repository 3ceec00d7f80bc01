/*
 * Room entity for one HTTP request that failed or returned a non-successful status, stored in
 * table SGX_RequestLog with one column per field, each under the field's own name.
 */
package com.calvovo.tracker.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "SGX_RequestLog")

public class RequestLogEntity {

    /**
     * Room assigns the row id on insert while the field is 0; deleting a row after upload relies
     * on this key.
     */
    @PrimaryKey(autoGenerate = true) public int _id;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    /**
     * Milliseconds since the epoch; createRequestLog sets the start from the request tag and the
     * end at the moment the log is built.
     */
    private long startDateTime;

    private long endDateTime;


    /**
     * Stays 0 when the request failed without any response.
     */
    private int httpStatusCode;

    private String ip;

    private String netInfo;

    private String reqId;

    private String requestBody;

    private String telecom;//网络运营商

    private String url;

    /**
     * Holds the exception's simple class name on failure, or the response's reason phrase for a
     * non-successful reply.
     */
    private String innerStatusCode;

    /**
     * JSON form of the terminal code object returned by AppUtils.
     */
    private String device;

    public long getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(long startDateTime) {
        this.startDateTime = startDateTime;
    }

    public long getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(long endDateTime) {
        this.endDateTime = endDateTime;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNetInfo() {
        return netInfo;
    }

    public void setNetInfo(String netInfo) {
        this.netInfo = netInfo;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public String getTelecom() {
        return telecom;
    }

    public void setTelecom(String telecom) {
        this.telecom = telecom;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInnerStatusCode() {
        return innerStatusCode;
    }

    public void setInnerStatusCode(String innerStatusCode) {
        this.innerStatusCode = innerStatusCode;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
