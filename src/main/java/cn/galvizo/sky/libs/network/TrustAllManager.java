/*
 * X509 trust manager that delegates every check to the platform's default X509 trust manager. The
 * constructor finds that manager once, and each method forwards to it unchanged. Any
 * CertificateException from the platform reaches the caller.
 */
package cn.galvizo.sky.libs.network;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
    final TrustAllSocketFactory owner;

    // 系统默认的证书校验
    private final X509TrustManager systemManager;

    TrustAllManager(TrustAllSocketFactory owner) throws NoSuchAlgorithmException, KeyStoreException {
        this.owner = owner;
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trust store.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        // Only the first X509TrustManager the factory returns is used.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        if (found == null) {
            // Construction fails here rather than leaving systemManager null.
            throw new KeyStoreException("No X509TrustManager available");
        }
        this.systemManager = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		systemManager.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		systemManager.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		// The accepted issuers come from the same default store.
		return systemManager.getAcceptedIssuers();
	}
}
