/*
 * Supplies temporary OSS credentials to the OSS SDK: each call to getFederationToken sends one
 * HTTP request and builds a token from the reply's data object. A missing server, an error status,
 * a malformed reply or any other failure reaches the SDK as a ClientException.
 */
package com.calvovo.lib_qccommon.oss;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Gets the temporary OSS credentials from the app's STS server (HttpConfig.getStsserver()), with the
 * user's token headers. The answer is {"data":{"AccessKeyId","AccessKeySecret","SecurityToken",
 * "Expiration"}}, Expiration in GMT ("yyyy-MM-dd'T'HH:mm:ss'Z'").
 */
public class STSGetter extends OSSFederationCredentialProvider {

    private String stsServer;

    /**
     * Leaves stsServer null, so getFederationToken on this instance always throws.
     */
    public STSGetter() {
    }

    public STSGetter(String stsServer) {
        this.stsServer = stsServer;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        // Checked before any request, so an unset or empty URL fails fast with a ClientException.
        if (TextUtils.isEmpty(stsServer)) {
            throw new ClientException("no STS server");
        }
        Request request = new Request.Builder()
                .url(stsServer)
                .post(RequestBody.create("{}", MediaType.parse("application/json;charset=UTF-8")))
                .build();
        // try-with-resources closes the response on every path, including the throws inside the
        // block.
        try (Response response = HttpUtils.createProjectClient("").newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new ClientException("STS request failed: " + response.code());
            }
            JsonElement root = JsonParser.parseString(response.body().string());
            JsonObject data = root.isJsonObject() && root.getAsJsonObject().has("data")
                    && root.getAsJsonObject().get("data").isJsonObject()
                    ? root.getAsJsonObject().getAsJsonObject("data") : null;
            // All four keys must be present; a key holding a JSON null or object makes getAsString
            // throw, which the generic catch below wraps.
            if (data == null || !data.has("AccessKeyId") || !data.has("AccessKeySecret")
                    || !data.has("SecurityToken") || !data.has("Expiration")) {
                throw new ClientException("STS answer has no credentials");
            }
            return new OSSFederationToken(data.get("AccessKeyId").getAsString(),
                    data.get("AccessKeySecret").getAsString(),
                    data.get("SecurityToken").getAsString(),
                    data.get("Expiration").getAsString());
        } catch (ClientException e) {
            // Rethrown as is so ClientExceptions raised above are not wrapped a second time.
            throw e;
        } catch (Exception e) {
            // Wraps I/O and JSON parse errors in ClientException, the only checked exception the
            // overridden method declares.
            throw new ClientException(e);
        }
    }
}
