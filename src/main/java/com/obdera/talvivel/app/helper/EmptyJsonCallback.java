/*
 * QqJsonListener subclass whose handleJson does nothing, so each JSON object it receives is
 * dropped.
 */
package com.obdera.talvivel.app.helper;

import org.json.JSONObject;

import app.share.QqJsonListener;

final class EmptyJsonCallback extends QqJsonListener
{
    // 空实现
    @Override
    protected void handleJson(JSONObject object) {
    }
}
