/*
 * Receives either an error code or a host and port decoded by ResponseHandler.
 */
package cn.galvizo.acg.socket;

public interface ResponseListener {

	// 错误，以及错误码
	void onError(int errorCode);

	void onData(String host, int port);

}
