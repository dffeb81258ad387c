package com.obdera.talvivel.exam.entity;

import java.io.Serializable;

/**
 * Knowledge point attached to a question (Question.points).
 */
public class AboutPoint implements Serializable {

}
