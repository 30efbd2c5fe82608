package com.calvetec.applocker.utils

import android.content.Context
import android.util.Base64
import java.io.File
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec

/**
 * Makes the JWT (RS256) sent in the Authorization header of the user-sync calls. The RSA private
 * key is read from the PKCS#8 PEM file named by the system property [KEY_FILE_PROPERTY]; without
 * it no token can be signed and the header is sent empty.
 */
object RSATokenGenerator {
    const val KEY_FILE_PROPERTY = "user.sync.jwt.key"
    private const val LIFETIME_SECONDS = 300L

    @JvmStatic
    fun getJwtToken(context: Context): String {
        val key = loadKey() ?: return ""
        val now = System.currentTimeMillis() / 1000
        val header = encode("""{"alg":"RS256","typ":"JWT"}""".toByteArray())
        val payload = encode(
            """{"iss":"${context.packageName}","iat":$now,"exp":${now + LIFETIME_SECONDS}}""".toByteArray()
        )
        val signature = Signature.getInstance("SHA256withRSA").run {
            initSign(key)
            update("$header.$payload".toByteArray())
            sign()
        }
        return "$header.$payload.${encode(signature)}"
    }

    private fun loadKey(): PrivateKey? {
        val path = System.getProperty(KEY_FILE_PROPERTY) ?: return null
        return try {
            val pem = File(path).readText()
                .replace("-----BEGIN PRIVATE KEY-----", "")
                .replace("-----END PRIVATE KEY-----", "")
                .replace(Regex("\\s"), "")
            KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.decode(pem, Base64.DEFAULT)))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun encode(bytes: ByteArray) =
        Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
