/*
 * Holds one cache record: an Integer id, a key, a path and a WeakHashMap of references, all fixed
 * at construction, plus a mode that starts at 2 and can be changed afterwards.
 */
package cache;

import java.util.WeakHashMap;

public class CacheEntry
{
    private String key;

    private String path;

    private WeakHashMap references;

    private int mode;

    private Integer id;

    public CacheEntry(Integer id, String key, String path, WeakHashMap references)
    {
        this.path = path;
        this.key = key;
        this.references = references;
        this.id = id;
        this.mode = 2;// 默认模式
    }

    /**
     * Returns this, so the call can be chained straight onto the constructor.
     */
    public CacheEntry setMode(int mode)
    {
        this.mode = mode;
        return this;
    }

    public String getKey()
    {
        return key;
    }

    public int getMode()

    {
        return mode;
    }

    public WeakHashMap getReferences()
    {
        return references;
    }

    public String getPath()
    {

        return path;
    }

    public Integer getId()
    {
        return id;
    }

}
