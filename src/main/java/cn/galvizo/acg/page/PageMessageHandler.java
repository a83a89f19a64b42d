/*
 * Dispatches a page's messages by what code, casting obj to the type each case expects and calling
 * the matching PageImpl update method; codes 0, 3 and 7 may also show a toast.
 */
package cn.galvizo.acg.page;

import android.os.Handler;
import android.os.Message;

import cn.galvizo.acg.goods.proto.ProtobufRequestEntity;
import cn.galvizo.acg.input.ToastUtil;
import cn.galvizo.acg.proto.ProtoRequest;
import cn.galvizo.sky.libs.network.data.JsonData;

class PageMessageHandler extends Handler {
  /** 父labpage */
  final PageImpl pageImpl;

  PageMessageHandler(PageImpl pageImpl) {
    this.pageImpl = pageImpl;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    String text;
    switch (msg.what) {
      case 0:
        text = (String) msg.obj;
        // Code 0 toasts only when both the text and the page's context are non-null.
        if (text != null && pageImpl.getContext() != null) {
          ToastUtil.show(pageImpl.getContext(), text);
        }
        break;
      case 5:
        text = (String) msg.obj;
        pageImpl.updateFromText(text);
        break;
      case 6:
        String filePath = (String) msg.obj;
        pageImpl.updateFromImage(filePath);
        break;
      case 4:
        JsonData jsonData = (JsonData) msg.obj;
        pageImpl.updateFromJson(jsonData);
        break;
      case 2:
        ProtobufRequestEntity requestEntity = (ProtobufRequestEntity) msg.obj;
        pageImpl.updateFromQuote(requestEntity);
        break;
      case 8:
        ProtoRequest request = (ProtoRequest) msg.obj;
        pageImpl.updateFromInfo(request);
        break;
      case 3:
        text = (String) msg.obj;
        // The toast is skipped for null or empty text, for arg1 of -1, or with no context, but the
        // error updates still run.
        if (text != null && !text.equals("") && msg.arg1 != -1 && pageImpl.getContext() != null) {
          ToastUtil.show(pageImpl.getContext(), text);
        }
        pageImpl.updateWhenNetworkError();
        // arg2 holds a command number narrowed to short, so an arg2 of 65537 arrives as 1.
        pageImpl.updateWhenNetworkError((short) msg.arg2);
        break;
      case 7:
        text = (String) msg.obj;
        if (text != null && !text.equals("") && msg.arg1 != -1 && pageImpl.getContext() != null) {
          ToastUtil.show(pageImpl.getContext(), text);
        }
        // Same toast rule as code 3; the no-argument method runs before the one taking the
        // command.
        pageImpl.updateWhenDecodeError();
        pageImpl.updateWhenDecodeError((short) msg.arg2);
        break;
      default:
        break;
    }
  }
}
