/*
 * Converts a Throwable raised by a network request into a ResponeThrowable that carries a numeric
 * code and a message from the application's string resources. message checks the Throwable's type
 * in a fixed order, and the first matching branch picks the code. HttpException uses the HTTP
 * status, ServerException uses the server-supplied code, and the other cases use one of the ERROR
 * constants. Callers then handle one error type that always has a code.
 */
package com.calvovo.library.net.exception;

import android.net.ParseException;

import com.calvovo.library.R;
import com.calvovo.library.base.BaseApplication;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 异常处理统一封装
 */
public class ExceptionHandle {

    /* 标识错误代码 */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404; //找不到资源
    private static final int REQUEST_TIMEOUT = 408; //连接超时
    private static final int INTERNAL_SERVER_ERROR = 500; //服务器内部错误
    private static final int BAD_GATEWAY = 502; //连接错误
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504; //连接超时


    /**
     * Each branch builds the result with the cause constructor, so getCause still returns e.
     * Subclasses match the first branch whose type accepts them.
     */
    public static ResponeThrowable message(Throwable e) {
        if (e instanceof HttpException) { //HTTP错误
            HttpException httpException = (HttpException) e;
            ResponeThrowable ex = new ResponeThrowable(e, httpException.code());
            // Example: a 404 response yields code 404 with the comm_network_err text, while 401
            // yields code 401 with the android_loginExpired text.
            if(httpException.code() != UNAUTHORIZED) {
                ex.message = BaseApplication.getStr(R.string.comm_network_err);
            } else {
                ex.message = BaseApplication.getStr(R.string.android_loginExpired);
            }

            return ex;
        } else if (e instanceof ServerException) { //服务器返回的错误
            ServerException resultException = (ServerException) e;
            ResponeThrowable ex = new ResponeThrowable(resultException, resultException.code);
            // The server's own code and message are copied unchanged, with no lookup in string
            // resources.
            ex.message = resultException.message;
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ResponeThrowable ex = new ResponeThrowable(e, ERROR.PARSE_ERROR);
            ex.message = BaseApplication.getStr(R.string.comm_parse_err);
            return ex;
        } else if (e instanceof ConnectException) {
            ResponeThrowable ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR);
            ex.message = BaseApplication.getStr(R.string.comm_connect_err);
            return ex;
        } else if (e instanceof SSLHandshakeException || e instanceof SSLPeerUnverifiedException) {
            ResponeThrowable ex = new ResponeThrowable(e, ERROR.SSL_ERROR);
            ex.message = BaseApplication.getStr(R.string.comm_cert_err);
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            ResponeThrowable ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = BaseApplication.getStr(R.string.android_accessTimeout);
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ResponeThrowable ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = BaseApplication.getStr(R.string.android_accessTimeout);
            return ex;
        } else if (e instanceof ProtocolException) {
            ResponeThrowable ex = new ResponeThrowable(e, ERROR.PROTOCOL_ERROR);
            ex.message = BaseApplication.getStr(R.string.comm_protocol_err);
            return ex;
        } else if (e instanceof CertificateException) {
            ResponeThrowable ex = new ResponeThrowable(e, ERROR.CERTIFICATE_ERROR);
            ex.message = BaseApplication.getStr(R.string.comm_cert_err);
            return ex;
        } else {
            // Unmatched types get code 1000 and no message, so getMessage returns null. Only the
            // simple class name, such as "NullPointerException", is kept.
            ResponeThrowable ex = new ResponeThrowable(e, ERROR.UNKNOWN);
            ex.setThrowableName(e.getClass().getSimpleName());
            return ex;
        }
    }


    /**
     * 约定异常
     */
    public class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;

        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;
        /**
         * 协议错误
         */
        public static final int PROTOCOL_ERROR = 1007;
        /**
         * 证书异常
         */
        public static final int CERTIFICATE_ERROR = 1008;
    }

    /**
     * Code and message live in public fields. getMessage is overridden to return the message
     * field, so Throwable's own message text is never consulted.
     */
    public static class ResponeThrowable extends RuntimeException {
        public String throwableName;
        public int code;
        public String message;

        /**
         * Keeps the original Throwable as the cause. The message stays null until it is assigned.
         */
        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
        /**
         * Builds an error with no cause, for callers that already know the code and text.
         */
        public ResponeThrowable(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getThrowableName() {
            return throwableName;
        }

        public void setThrowableName(String throwableName) {
            this.throwableName = throwableName;
        }
    }

    /**
     * 服务器返回的错误异常
     */
    public class ServerException extends RuntimeException {
        /**
         * Read directly by message, which copies code and message into the ResponeThrowable. As a
         * non-static inner class, instances need an enclosing ExceptionHandle instance.
         */
        public int code;
        public String message;

    }
}
