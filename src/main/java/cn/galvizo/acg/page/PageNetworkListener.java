/*
 * Turns network callbacks into messages on the page's mHandler and drives the page's progress
 * indicator: onStart shows it, while success, failure and finish each dismiss it.
 */
package cn.galvizo.acg.page;

import android.os.Message;

import cn.galvizo.sky.libs.network.FileTransferListener;
import cn.galvizo.sky.libs.network.packet.Packet;
import cn.galvizo.sky.libs.network.packet.PacketRequest;

class PageNetworkListener extends FileTransferListener {
  /** 父labpage */
  final PageImpl pageImpl;

  PageNetworkListener(PageImpl pageImpl) {
    this.pageImpl = pageImpl;
  }

  @Override
  public void onProgress(long progress) {}

  @Override
  public void onTotalSize(long totalSize) {}

  @Override
  public void onDataReady(PacketRequest msg) {
    super.onDataReady(msg);
    Message m = new Message();
    // The what codes 2, 7 and 3 used here are among the cases PageMessageHandler dispatches.
    m.what = 2;
    m.obj = msg;
    pageImpl.mHandler.sendMessage(m);
  }

  @Override
  public void onSuccess(String data, Packet request) {
    super.onSuccess(data, request);
    Message message = new Message();
    message.what = 7;
    // With no packet, arg2 keeps its default 0; arg1 is left at 0 here, which does not block the
    // handler's toast.
    if (request != null) {
      message.arg2 = request.getCommand();
    }
    message.obj = data;
    pageImpl.mHandler.sendMessage(message);
    pageImpl.dismissProgress();
  }

  @Override
  public void onFailure(String msg, Packet request) {
    super.onFailure(msg, request);
    Message m = new Message();
    m.what = 3;
    if (request != null) {
      m.arg2 = request.getCommand();
    }
    m.obj = msg;
    pageImpl.mHandler.sendMessage(m);
    pageImpl.dismissProgress();
  }

  @Override
  public void onFinish(int errorCode) {
    super.onFinish(errorCode);
    pageImpl.dismissProgress();
  }

  @Override
  public void onStart(int id) {
    super.onStart(id);
    pageImpl.showProgress();
  }
}
