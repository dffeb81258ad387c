package com.obdera.talvivel.exam.utils;

import com.google.gson.Gson;

import java.util.List;

/**
 * JSON text of the lists the exam sends to the server (the wrong-answer lists of a submit).
 */
public class JsonUtils {

    public static String toJson(List<?> list) {
        return new Gson().toJson(list);
    }
}
