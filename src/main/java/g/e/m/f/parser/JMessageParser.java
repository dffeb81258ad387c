/*
 * Parses a JSON response into a one-element list holding a JMessageBean with the response code and
 * message. When the code is "1", the bean also gets the system messages taken from
 * data.systemMessage.
 */
package g.e.m.f.parser;

import com.obdera.talvivel.jpush.entity.JMessageBean;
import com.obdera.talvivel.jpush.entity.SystemMessageBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 极光信息解析器   通过具体数据解析成java类型<br>
 * <p>
 *    通过返回的数据类型  解析成java类型   例如：List<JMessageBean> 等等
 * </p>
 */
public class JMessageParser<S> {
    public JMessageParser() {

    }

    public List<JMessageBean> parse(String jsonString) {


        List<JMessageBean> list = new ArrayList<>();
        List<SystemMessageBean> dataList = new ArrayList<>();
        JMessageBean bean = new JMessageBean();


        try {

            JSONObject object = new JSONObject(jsonString);

            // optString returns an empty string for a missing key, so a response without a code
            // takes the non-success path.
            String code = object.optString("code");
            String msg = object.optString("msg");

            bean.setCode(code);
            bean.setMsg(msg);


            // Only the string "1" counts as success. In that case data is set even when the array
            // is missing or empty, giving an empty list rather than null.
            if ("1".equals(code)) {
                JSONObject data = object.optJSONObject("data");


                if (data != null) {

                    JSONArray array = data.optJSONArray("systemMessage");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {

                            SystemMessageBean messageBean = new SystemMessageBean();
                            // getJSONObject throws if an element is not an object, which abandons
                            // the whole parse and returns an empty list.
                            JSONObject messageJson = array.getJSONObject(i);

                            String addTime = messageJson.optString("addTime");
                            String context = messageJson.optString("context");
                            String id = messageJson.optString("id");
                            String type = messageJson.optString("type");

                            messageBean.setAddTime(addTime);
                            messageBean.setContext(context);
                            messageBean.setId(id);
                            messageBean.setType(type);

                            dataList.add(messageBean);

                        }

                    }
                }
                bean.setData(dataList);

            }


            // Reached for any code, so a parsed error response still yields one bean carrying its
            // code and message.
            list.add(bean);


        } catch (JSONException e) {
            // Malformed JSON leaves the list empty, and the list parser treats that as failure.
            e.printStackTrace();
        }

        return list;
    }
}
