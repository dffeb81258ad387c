/*
 * Serializable base for entities, holding a position and a title as public fields with setters;
 * SimpleEntity adds nothing to it.
 */
package com.obdera.talvivel.app.model;

import java.io.Serializable;

public abstract class BaseEntity implements Serializable
{
    public int position;
    public String title;


    public int getPosition()
    {
        return position;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public void setTitle(String name)
    {
        this.title = name;
    }



}
