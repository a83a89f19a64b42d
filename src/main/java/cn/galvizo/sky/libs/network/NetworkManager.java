package cn.galvizo.sky.libs.network;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;
import java.util.Map;

/**
 * Keeps one NetworkClient per Context. getInstance is not synchronized, so it must be called from
 * a single thread.
 */
public class NetworkManager {

	private static NetworkManager instance = null;
	
	@SuppressWarnings("rawtypes")
	private Map clients;
	
	private NetworkManager() {
		clients = new WeakHashMap();
	}
	
	public static NetworkManager getInstance() {
		if (instance == null)
			instance = new NetworkManager();
		return instance;
	}
	
	@SuppressWarnings("unchecked")
	public NetworkClient getNetworkClient(Context context) {
		// The map holds the Context weakly and the client weakly, so a collected client is
		// rebuilt on the next call, and Context keys leave the map once collected.
		WeakReference<NetworkClient> weak = (WeakReference<NetworkClient>) clients.get(context);
		NetworkClient client = weak == null ? null : weak.get();
		if (client == null) {
			client = new NetworkClient(context);
			weak = new WeakReference<NetworkClient>(client);
			clients.put(context, weak);
		}
		
		return client;
	}
}
