package com.syrelio;

/**
 * One quiz question as the question loaders build it. question is the image path (it ends in "/"
 * for a text question), questionText the question itself, answers the right option's name such as
 * "option2", and finalAnswers "1" once it was answered right, else "0".
 */
public class QuestionModel {

    private String question, placeHolderImg, id, type, option1, option2, option3, option4, answers,
            finalAnswers, questionText, options;

    public QuestionModel(String question, String placeHolderImg, String id, String type,
                         String option1, String option2, String option3, String option4,
                         String answers, String finalAnswers, String questionText, String options) {
        this.question = question;
        this.placeHolderImg = placeHolderImg;
        this.id = id;
        this.type = type;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.answers = answers;
        this.finalAnswers = finalAnswers;
        this.questionText = questionText;
        this.options = options;
    }

    public String getQuestion() {
        return question;
    }

    public String getPlaceHolderImg() {
        return placeHolderImg;
    }

    public String getId() {
        return id;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getAnswers() {
        return answers;
    }

    public String getFinalAnswers() {
        return finalAnswers;
    }

    public void setFinalAnswers(String finalAnswers) {
        this.finalAnswers = finalAnswers;
    }

    public String getQuestionText() {
        return questionText;
    }
}
