package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: a questionnaire published to the room.
 * The app only passes it on, so it carries nothing.
 */
public class QuestionnaireInfo {
}
