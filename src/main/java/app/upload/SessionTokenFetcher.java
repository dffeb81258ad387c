/*
 * TokenFetcher whose callback runs after a token is stored. It rebuilds the outer WatchDog2's
 * params from buildWarningParams with the key given at construction.
 */
package app.upload;

class SessionTokenFetcher extends TokenFetcher {

    final WatchDog2 outer;
    final String tokenKey;

    SessionTokenFetcher(WatchDog2 outer, String tokenKey) {
        this.outer = outer;
        this.tokenKey = tokenKey;
    }

    @Override
    public void onTokenFetched() {
        outer.params = outer.buildWarningParams(tokenKey);
    }

}
