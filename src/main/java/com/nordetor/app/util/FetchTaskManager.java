package com.nordetor.app.util;

/**
 * ImmersionBarHelper (the market-list fetcher) under the name AppMarketActivity uses.
 */
public class FetchTaskManager extends ImmersionBarHelper {

    public abstract static class Holder {
        public static final FetchTaskManager instance = new FetchTaskManager();
    }

    public static FetchTaskManager getInstance() {
        return Holder.instance;
    }
}
