package com.obdera.talvivel.app.model;

/**
 * 简单entity
 */
public class SimpleEntity extends BaseEntity
{

}
