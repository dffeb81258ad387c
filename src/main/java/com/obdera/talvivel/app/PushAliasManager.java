/*
 * Stand-in for the push service's alias and tag registration (the push SDK is not part of this
 * build): keeps the last alias and tags set for this device, so the app's calls run.
 */
package com.obdera.talvivel.app;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PushAliasManager {

    private static final PushAliasManager INSTANCE = new PushAliasManager();

    private String alias = "";
    private Set<String> tags = Collections.emptySet();

    public static PushAliasManager getInstance() {
        return INSTANCE;
    }

    private PushAliasManager() {
    }

    public synchronized void setAliasAndTags(Context context, String alias, Set<String> tags) {
        this.alias = alias == null ? "" : alias;
        this.tags = tags == null ? Collections.<String>emptySet() : new HashSet<String>(tags);
    }
}
