/*
 * Declares an empty type with no fields or methods.
 */
package com.obdera.talvivel.live.model.entity;

public class LivingMainListData {
}
