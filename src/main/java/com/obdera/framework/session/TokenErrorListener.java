package com.obdera.framework.session;

import com.obdera.framework.log.Logger;

import g.b.a.t;
import g.b.a.y;

final class TokenErrorListener implements t.b_2 {

  @Override
  public void a(y volleyError) {
    Logger.error("TOKEN_API_ERROR", volleyError.toString());
  }

}
