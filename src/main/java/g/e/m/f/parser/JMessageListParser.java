/*
 * Turns a raw response string into a list by dispatching on the request type set on the parser. It
 * marks the callback successful only when that list is non-empty.
 */
package g.e.m.f.parser;

import com.obdera.framework.log.Logger;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.task.request.BaseParser;
import g.e.m.f.params.RequestType;

import java.util.List;

/**
 * 描述: 极光信息解析器（集合），根据相应的枚举类型拿到数据<br>
 */
public class JMessageListParser<S> extends BaseParser<S> {

    private JMessageParser parser = new JMessageParser<S>();

    @Override
    public List<S> parse(DataResult<S> callback, String result) {
        List<S> list = null;

        switch ((RequestType) params) {
            case GET_SYSTEMMESSAGE:
                // The parser returns JMessageBean items, which are stored here as S without a type
                // check.
                list = parser.parse(result);
                break;

        }

        // JMessageParser yields one bean whenever parsing finishes without a JSONException.
        // Success here therefore depends on that, not on the response code.
        if (list != null && list.size() > 0) {
            callback.setSuccess(true);
            Logger.debug(JMessageListParser.class.getSimpleName(), "请求：" + params.getDescription() + ", Name: " + params.name()
                    + ", 结果：成功");
        } else {
            callback.setSuccess(false);
            Logger.debug(JMessageListParser.class.getSimpleName(), "请求：" + params.getDescription() + ", Name: " + params.name()
                    + ", 结果：失败");
        }

        return list;
    }
}
