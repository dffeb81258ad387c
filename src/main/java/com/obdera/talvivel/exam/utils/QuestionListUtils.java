/*
 * Turns a raw question list into the numbering and section data the exam screens use. A question
 * whose parent id is 0 is top-level; a top-level question of type 5 is a parent whose children
 * carry its id as their parent id and stand in its place. buildQuestionArrayMap gives each
 * answerable question its section index, position in the section and child index.
 * sortAndBuildParts orders those entries by section, and buildParts collapses them into one
 * section record per run with its question count and the score of its first question.
 */
package com.obdera.talvivel.exam.utils;

import exam.datasync.QuestionCache;

import com.obdera.framework.log.Logger;
import com.obdera.talvivel.exam.entity.QuesPart;
import com.obdera.talvivel.exam.entity.Question;
import com.obdera.talvivel.exam.entity.QuestionArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class QuestionListUtils {
    /***
     * 按分类排序并生成分类信息
     *
     * @param questionArraySet
     * @param mQuestionMap
     */
    public static QuesPart[] sortAndBuildParts(HashMap<String, QuestionArray> questionArraySet, HashMap<String, Question> mQuestionMap) {
        // Map iteration order is arbitrary, so entries are copied and sorted by section index,
        // making each section one contiguous run as buildParts needs.
        ArrayList<QuestionArray> questionArrayList = new ArrayList<QuestionArray>();

        for (Map.Entry<String, QuestionArray> entry : questionArraySet.entrySet()) {
            questionArrayList.add(entry.getValue());
        }


        Collections.sort(questionArrayList, new QuestionPartComparator());

        return QuestionListUtils.buildParts(questionArrayList, mQuestionMap);

    }


    public static ArrayList<Question> flattenQuestions(ArrayList<Question> rawList) {
        // 实现对父题平展的处理，拿出父题和特定的子题添加到题数组中
        ArrayList<Question> parentQuestionlist = new ArrayList<Question>();
        for (Question question : rawList) {
            // parseInt throws NumberFormatException on a non-numeric parent id; any nonzero id
            // marks a child, which is skipped here and added only under its parent.
            if (Integer.parseInt(question.getParentID()) != 0) {
                continue;
            }
            // A type 5 parent is replaced by its children, each given the parent's section name
            // and content; the parent itself is not added, and a parent with no children adds
            // nothing.
            if (question.getQuesTypeID() == 5) {
                // Scans the whole list for each parent, so children come out in their raw order.
                for (Question subquestion : rawList) {
                    if (subquestion.getParentID().equals(question.getId())) {
                        subquestion.setViewTypeName(
                                question.getViewTypeName());
                        subquestion.setParentContent(question.getContent());
                        parentQuestionlist.add(subquestion);
                    }
                }
            } else {
                parentQuestionlist.add(question);
            }

        }
        return parentQuestionlist;
    }


    public static ArrayList<String> collectIds(ArrayList<Question> rawList){
        ArrayList<String> ids = new ArrayList<String>();
        for (Question question : rawList) {
            // Keeps first-seen order and drops repeated ids; contains is linear, so the whole pass
            // is quadratic.
            if (!ids.contains(question.getId())) {
                ids.add(question.getId());
            }
        }

        return ids;
    }


    public static HashMap<String, QuestionArray> buildQuestionArrayMap(ArrayList<Question> questionArrayList) {
        String partName = null;
        String partContent;
        HashMap<String, QuestionArray> questionArrayMap = new HashMap<String, QuestionArray>();
        int partIndex = 0;
        int questionIndex = 0;
        // Only top-level questions drive numbering; children are found by scanning the full list.
        ArrayList<Question> questionList = filterTopLevel(questionArrayList);
        for (int i = 0; i < questionList.size(); i++) {
            // Incremented before the section check, so a new section resets it to 1. Example: q1
            // and parent p with children c1, c2 in section A, then q3 in section B give q1
            // (1,1,0), c1 (1,2,1), c2 (1,2,2), q3 (2,1,0) as section, position, child.
            questionIndex++;
            Question question = questionList.get(i);
            partContent = question.getViewTypeName();
            String questionId = question.getId();
            if (question.getQuesTypeID() == 5) {
                int childIndex = 0;
                for (Question childQuestion : questionArrayList) {
                    if (questionId.equals(childQuestion.getParentID())) {
                        childIndex++;
                        // Compares against the parent's section name, so all children of one
                        // parent fall in the same section.
                        if (partName == null || !partName.equals(partContent)) {
                            partName = partContent;
                            partIndex++;
                            questionIndex = 1;
                        }
                        QuestionArray questionArray = new QuestionArray();
                        questionArray.setQuestionId(childQuestion.getId());
                        questionArray.setPartName(partName);
                        questionArray.setChildIndex(childIndex);
                        questionArray.setPartIndex(partIndex);
                        questionArray.setQuestionIndex(questionIndex);
                        // Keyed by the child's id; the parent gets no entry, though it still used
                        // up a position.
                        questionArrayMap.put(childQuestion.getId(), questionArray);
                    }
                }
            } else {

                if (partName == null || !partName.equals(partContent)) {
                    partName = partContent;
                    partIndex++;
                    questionIndex = 1;
                }
                QuestionArray questionArray = new QuestionArray();
                questionArray.setQuestionId(questionId);
                questionArray.setPartName(partName);
                // Child index 0 marks a question that is not under a parent.
                questionArray.setChildIndex(0);
                questionArray.setPartIndex(partIndex);
                questionArray.setQuestionIndex(questionIndex);
                questionArrayMap.put(questionId, questionArray);
            }

        }

        return questionArrayMap;

    }

    /**
     * 过滤掉子小题，只留母题
     *
     * @param questionArrayList
     */
    public static ArrayList<Question> filterTopLevel(ArrayList<Question> questionArrayList) {
        ArrayList<Question> list = new ArrayList<Question>();
        try {
            for (Question question : questionArrayList) {
                String parrentID = question.getParentID();
                // Compares the text 0, while flattenQuestions parses the id as a number, so an id
                // like 00 counts as top-level there but not here.
                if ("0".equals(parrentID)) {
                    list.add(question);
                }
            }
        } catch (Exception e) {
            // A failure, such as a null element, is logged and the questions gathered so far are
            // returned.
            Logger.log("getQuestionUnContainChild", e.getMessage());
        }
        return list;
    }

    /**
     * 建立分类
     *
     * @param questionArrayList
     * @param map
     */
    public static QuesPart[] buildParts(ArrayList<QuestionArray> questionArrayList,  HashMap<String, Question> map) {

        ArrayList<QuesPart> list = new ArrayList<QuesPart>();
        // -1 opens a section on the first entry, as long as no entry has section index -1.
        int currentPart = -1;
        int number = 0;
        // 当前分类在列表中的位置
        int partPosition = -1;
        QuesPart currentQuesPart = null;
        for (QuestionArray questionArray : questionArrayList) {
            int questionPart = questionArray.getPartIndex();
            // A change of section index starts a new part, so entries must arrive sorted; a
            // section split into two runs yields two parts.
            if (questionPart != currentPart) {
                float score = 0;
                // The score comes from the first entry of each run, from the cache when no map is
                // given; a map without that id throws NullPointerException.
                if(map == null) {
                    score = QuestionCache.getScore(questionArray.getQuestionId());
                }else{
                    score = map.get(questionArray.getQuestionId()).getScore();
                }

                currentQuesPart = new QuesPart();
                currentQuesPart.setName(questionArray.getPartName());
                currentQuesPart.setScore(score);
                currentQuesPart.setQuestionCount(1);
                list.add(currentQuesPart);
                partPosition++;
                currentPart = questionPart;
                number = 1;
            } else {
                // Example: section indexes 1, 1, 2 give parts with counts 2 and 1.
                number++;
                currentQuesPart = list.get(partPosition);
                currentQuesPart.setQuestionCount(number);
            }

        }
        return list.toArray(new QuesPart[list.size()]);
    }

    public static HashMap<String, Question> indexById(ArrayList<Question> questionArrayList){
           // A later question with the same id replaces the earlier one.
           HashMap<String, Question> map = new HashMap<String, Question>();
           for (Question question : questionArrayList) {
               map.put(question.getId(),question);
           }
           return map;
    }


}
