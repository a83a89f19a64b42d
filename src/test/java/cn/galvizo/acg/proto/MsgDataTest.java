/*
 * Sends a JSON object through MsgDataRequest as a serialized MsgData body and parses it back from
 * the HTTP entity bytes. It then feeds a serialized MsgData reply to handleResponse and reads the
 * JSON from getResponse, so non-ASCII values must survive both directions unchanged.
 */
package cn.galvizo.acg.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.galvizo.acg.goods.sort.EmptyRequest;
import com.alibaba.fastjson.JSONObject;

import org.apache.http.util.EntityUtils;
import org.junit.Test;

/** A JSON info exchange wrapped in MsgData, both ways. */
public class MsgDataTest {

    @Test
    public void jsonTravelsInMsgData() throws Exception {
        JSONObject jo = new JSONObject();
        jo.put("token", "t1");
        jo.put("cls", "重大事件");
        MsgDataRequest request = new MsgDataRequest(new EmptyRequest((short) 6000));
        request.setBody(MsgData.newBuilder().setData(jo.toString()).build());
        // The entity bytes parse straight back into MsgData, and the JSON string sits in its data
        // field.
        MsgData sent = MsgData.parseFrom(EntityUtils.toByteArray(request.toHttpEntity()));
        assertEquals("重大事件", JSONObject.parseObject(sent.getData()).getString("cls"));

        byte[] reply = MsgData.newBuilder().setData("{\"result\":0,\"message\":\"成功\"}").build().N();
        assertTrue(request.handleResponse(reply));
        JSONObject answer = JSONObject.parseObject(request.getResponse().getData());
        assertEquals(0, answer.getIntValue("result"));
        assertEquals("成功", answer.getString("message"));
    }
}
