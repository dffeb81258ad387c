package app.upload;

class SessionTokenFetcher extends TokenFetcher {

    final WatchDogThread watchDog;
    final String tokenKey;

    SessionTokenFetcher(WatchDogThread watchDog, String tokenKey) {
        this.watchDog = watchDog;
        this.tokenKey = tokenKey;
    }

    @Override
    public void onTokenFetched() {
        // After a fresh token arrives, the warning parameters are rebuilt with it.
        watchDog.params = watchDog.buildWarningParams(tokenKey);
    }

}
