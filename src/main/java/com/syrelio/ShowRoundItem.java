/*
 * Holds one round of a category as three immutable strings: name, id and question count. The count
 * is kept as text, not as a number.
 */
package com.syrelio;

/**
 * One round of a category, as AppData.getListOfRounds reads it.
 */
public class ShowRoundItem {

    private String name, id, questionCount;

    public ShowRoundItem(String name, String id, String questionCount) {
        this.name = name;
        this.id = id;
        this.questionCount = questionCount;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getQuestionCount() {
        return questionCount;
    }
}
