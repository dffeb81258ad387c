package com.obdera.talvivel.app.model.entity;

import com.obdera.talvivel.app.model.SimpleEntity;

/**
 * Plain SimpleEntity holding a reply code in position and its message in title.
 */
public class DefaultSimpleEntity extends SimpleEntity {

}
