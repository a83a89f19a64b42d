package cn.galvizo.sky.libs.network.handler;

/**
 * A request whose reply a FileTransferListener hears in onDataReady.
 */
public abstract class BaseHandler {
}
