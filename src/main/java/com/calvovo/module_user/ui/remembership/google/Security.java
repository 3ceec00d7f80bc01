package com.calvovo.module_user.ui.remembership.google;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a purchase payload against its RSA signature using the public key embedded below. Every
 * failure returns false, except a missing algorithm, which is rethrown unchecked.
 */
class Security {
	private static final String TAG = "IABUtil/Security";
	private static final String KEY_FACTORY_ALGORITHM = "RSA";
	private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
	private static final String BASE_64_ENCODED_PUBLIC_KEY ="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApXLU+62FXs+yfh40r50x409OoS0D3wUw/KYj72z4VHUKlw9UcrutvDbt11pncPdXTFxJxgQ6v3VsbPBP8+ePsxME4l2FLPCeGsQzr+OeJOIbvsgK9BSinAJw6zBn63634y2CSp9FuQHadYGDQ/jePXz4fVbn1zACgRYr2+HI+WnVh02lVk/lx/5JADKAl/PjYGjbmWdVHWzln5oUzAjHaInrU9pB0vvPWLGaEK/j+th1wDRajxIpO3ebW7lTESBoEsL3sMZf5EX1XoP9dzoCMW347iHNIczrgGkp5zWYciDpMpTxqIRZXodaQTGBwCQQug3aXnNLux9G6WghulDEfwIDAQAB";

	/**
	 * Verifies that the data was signed with the given signature.
	 * @param signedData the signed JSON string (signed, not encrypted)
	 * @param signature the signature for the data, signed with the private key
	 * @return true if the signature is valid for the data
	 */
	public static boolean verifyPurchase( String signedData, String signature)
	{
		// Empty signed data or an empty signature is rejected before any key parsing or crypto
		// work.
		if (TextUtils.isEmpty(signedData)
			|| TextUtils.isEmpty(BASE_64_ENCODED_PUBLIC_KEY)
			|| TextUtils.isEmpty(signature))
		{
			Log.w(TAG, "Purchase verification failed: missing data.");
			return false;
		}

		try
		{
			PublicKey key = generatePublicKey(BASE_64_ENCODED_PUBLIC_KEY);
			
			return verify(key, signedData, signature);
		}
		catch (IOException e)
		{
			Log.e(TAG, "Error generating PublicKey from encoded key: " + e.getMessage());
			return false;
		}
	}

	/**
	 * Generates a PublicKey instance from a string containing the
	 * Base64-encoded public key.
	 * 
	 * @param encodedPublicKey Base64-encoded public key
	 * @throws IOException if the key specification is invalid
	 */
	private static PublicKey generatePublicKey(String encodedPublicKey) throws IOException
	{
		try
		{
			byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
			KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
			return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
		}
		catch (NoSuchAlgorithmException e)
		{
			// RSA key factories are required on every Java platform, so this path is treated as
			// unreachable.
			throw new RuntimeException(e);
		}
		catch (InvalidKeySpecException e)
		{
			String msg = "Invalid key specification: " + e;
			Log.w(TAG, msg);
			// Rethrown as IOException so that verifyPurchase maps a bad key to false.
			throw new IOException(msg);
		}
	}

	/**
	 * Verifies that the signature from the server matches the computed
	 * signature on the data.  Returns true if the data is correctly signed.
	 * 
	 * @param publicKey public key used to check the signature
	 * @param signedData signed data from server
	 * @param signature server signature
	 * @return true if the data and signature match
	 */
	private static Boolean verify(PublicKey publicKey, String signedData, String signature)
	{
		byte[] signatureBytes;
		try
		{
			// Malformed Base64 in the signature counts as a bad signature, not a crash.
			signatureBytes = Base64.decode(signature, Base64.DEFAULT);
		}
		catch (IllegalArgumentException e)
		{
			Log.w(TAG, "Base64 decoding failed.");
			return false;
		}
		
		try
		{
			Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
	        sig.initVerify(publicKey);
	        // The payload must be passed exactly as received. Any reformatting of the JSON changes
	        // these bytes and makes verification fail.
	        sig.update(signedData.getBytes());
	        
	        if (!sig.verify(signatureBytes))
	        {
	            Log.w(TAG, "Signature verification failed...");
	            return false;
	        }
	        return true;
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new RuntimeException(e);
		}
		catch (InvalidKeyException e)
		{
			Log.e(TAG, "Invalid key specification.");
		}
		catch (SignatureException e)
		{
			Log.e(TAG, "Signature exception.");
		}
		
		// Reached only after an InvalidKeyException or a SignatureException; both count as not
		// verified.
		return false;
	}
}
